/*
 * Ad timeouts parsed by Gson for cached and fresh ads; each is null when unset.
 */
package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdsTimeout(
    @SerializedName("cached_ad_timeout") val cachedAdTimeout: Long? = null,
    @SerializedName("fresh_ad_timeout") val freshAdTimeout: Long? = null,
)
