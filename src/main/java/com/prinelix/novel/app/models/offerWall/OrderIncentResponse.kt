/*
 * Top-level model that Gson builds from a JSON object with "asset", "meta" and "video" keys,
 * nesting Meta and the other types beneath it.
 */
package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and absent keys keep these
 * defaults, but an explicit JSON null still sets null.
 */
@Keep
@StabilityInferred(parameters = 0)
data class OrderIncentResponse(
    @SerializedName("asset")
    val asset: List<Asset>? = listOf(),
    @SerializedName("meta")
    val meta: Meta? = Meta(),
    @SerializedName("video")
    val video: Video? = Video()
)
