/*
 * Describes an ad source for a screen: ad server, unit id, placement and ad type.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AdsSourceModel(
    @SerializedName("screen_name") var screenName: String? = null,
    @SerializedName("uid") var uId: String? = null,
    @SerializedName("ad_server") var adServer: String? = null,
    @SerializedName("ad_unit_id") var adUnitId: String? = null,
    @SerializedName("placement") val placement: String? = null,
    @SerializedName("ad_type") var adType: String? = null
    ) : Serializable {
    /**
     * Calling AdsSourceModel() fills every field with an empty string, not the null defaults of
     * the primary constructor.
     */
    constructor() : this("", "", "", "", "", "")
}
