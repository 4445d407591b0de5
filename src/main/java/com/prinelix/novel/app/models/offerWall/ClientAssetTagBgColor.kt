package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import json.JsonKey

@Keep
@StabilityInferred(parameters = 1)
data class ClientAssetTagBgColor(
    @JsonKey("end_color")
    val endColor: String? = null,
    @JsonKey("start_color")
    val startColor: String? = null
)
