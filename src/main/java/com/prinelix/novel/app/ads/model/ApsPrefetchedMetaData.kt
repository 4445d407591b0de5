package com.prinelix.novel.app.ads.model

import bd.c_2

/**
 * shouldShowAd defaults to false; apsMetaInfo may still be null despite its empty default.
 */
data class ApsPrefetchedMetaData(
    @c_2("should_show_ad")
    val shouldShowAd: Boolean = false,
    @c_2("aps_meta_info")
    val apsMetaInfo: List<ApsMetaInfo>? = emptyList()
)
