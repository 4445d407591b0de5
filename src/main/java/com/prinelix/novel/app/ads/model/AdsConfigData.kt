package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import bd.c_2

/**
 * Only apsPrefetch has a default, so callers must pass both lists explicitly.
 */
@Keep
data class AdsConfigData(
    @c_2("native_placements") val nativePlacements: List<String>?,
    @c_2("native_prefetch_ad") val nativePrefetchAdModel: List<NativePrefetchModelList>?,
    @c_2("aps_prefetch") val apsPrefetch: ApsPrefetchedMetaData? = null
)
