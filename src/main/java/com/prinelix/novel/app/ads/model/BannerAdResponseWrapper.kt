package com.prinelix.novel.app.ads.model

import bd.c_2

/**
 * bannerAdModel has no default and may be null, so readers must check it.
 */
data class BannerAdResponseWrapper(
    @c_2("banner_ad_result")
    val bannerAdModel: ExternalAdModel?
)
