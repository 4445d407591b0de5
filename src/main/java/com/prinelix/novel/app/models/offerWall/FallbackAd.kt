package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import json.JsonKey

/**
 * Every field defaults to null, so callers must check before using them.
 */
@Keep
@StabilityInferred(parameters = 1)
data class FallbackAd(
    @JsonKey("ad_server")
    val adServer: String? = null,
    @JsonKey("ad_type")
    val adType: String? = null,
    @JsonKey("ad_unit_id")
    val adUnitId: String? = null
)
