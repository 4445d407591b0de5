package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import json.JsonKey

/**
 * Defaults are an empty list and objects, but types remain nullable.
 */
@Keep
@StabilityInferred(parameters = 0)
data class OrderIncentResponse(
    @JsonKey("asset")
    val asset: List<Asset>? = listOf(),
    @JsonKey("meta")
    val meta: Meta? = Meta(),
    @JsonKey("video")
    val video: Video? = Video()
)
