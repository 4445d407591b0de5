package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import bd.c_2

/**
 * Both timeouts default to null, so either one may be left out.
 */
@Keep
data class AdsTimeout(
    @c_2("cached_ad_timeout") val cachedAdTimeout: Long? = null,
    @c_2("fresh_ad_timeout") val freshAdTimeout: Long? = null,
)
