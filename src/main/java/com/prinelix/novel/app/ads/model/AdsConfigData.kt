/*
 * Ad configuration parsed by Gson: native placement names, native prefetch entries, and APS
 * prefetch metadata, which has a Kotlin default of null.
 */
package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdsConfigData(
    @SerializedName("native_placements") val nativePlacements: List<String>?,
    @SerializedName("native_prefetch_ad") val nativePrefetchAdModel: List<NativePrefetchModelList>?,
    @SerializedName("aps_prefetch") val apsPrefetch: ApsPrefetchedMetaData? = null
)
