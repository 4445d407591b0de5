/*
 * Pairs a count with one NativePrefetchModel, read from the JSON keys count and ad_data.
 */
package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so callers must check each before use.
 */
@Keep
data class NativePrefetchModelList(

    @SerializedName("count")
    var count: Int?,

    @SerializedName("ad_data")
    var nativePrefetchModel: NativePrefetchModel?,

    ) : Data(), PfmAdModel
