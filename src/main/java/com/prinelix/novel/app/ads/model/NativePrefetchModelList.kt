package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import json.JsonKey

/**
 * Both fields are nullable; check count and nativePrefetchModel before use.
 */
@Keep
data class NativePrefetchModelList(

    @JsonKey("count")
    var count: Int?,

    @JsonKey("ad_data")
    var nativePrefetchModel: NativePrefetchModel?,

    ) : Data(), PfmAdModel
