/*
 * Carries the ad_server, ad_type and ad_unit_id strings of one JSON object; each stays null when
 * its key is absent.
 */
package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 1)
data class FallbackAd(
    @SerializedName("ad_server")
    val adServer: String? = null,
    @SerializedName("ad_type")
    val adType: String? = null,
    @SerializedName("ad_unit_id")
    val adUnitId: String? = null
)
