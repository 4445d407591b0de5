package com.prinelix.novel.app.models

import androidx.annotation.Keep
import json.JsonKey
import java.io.Serializable

@Keep
data class AdsSourceModel(
    @JsonKey("screen_name") var screenName: String? = null,
    @JsonKey("uid") var uId: String? = null,
    @JsonKey("ad_server") var adServer: String? = null,
    @JsonKey("ad_unit_id") var adUnitId: String? = null,
    @JsonKey("placement") val placement: String? = null,
    @JsonKey("ad_type") var adType: String? = null
    ) : Serializable {
    /**
     * Sets every field to an empty string, not null as the defaults do.
     */
    constructor() : this("", "", "", "", "", "")
}
