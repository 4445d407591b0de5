package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import json.JsonKey

/**
 * refreshTime defaults to 0 but stays nullable, so callers must handle null.
 */
@Keep
data class NativePrefetchModel(

    @JsonKey("ad_server")
    var adServer: String?,

    @JsonKey("placement_id")
    var placementId: String?,

    @JsonKey("refresh_time")
    var refreshTime: Long? = 0,
) : Data(), PfmAdModel
