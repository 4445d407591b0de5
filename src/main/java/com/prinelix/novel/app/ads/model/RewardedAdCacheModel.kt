/*
 * A cache entry pairing a loaded AdBase with its readiness, timestamp, ad server and type strings.
 */
package com.prinelix.novel.app.ads.model

import ads.banner.view.AdBase

data class RewardedAdCacheModel(
    var ad: AdBase?,
    var timestamp: Long = 0L,
    var isReady: Boolean = false,
    var cacheId: String?,
    var adType: String?,
    var adUnitId: String?,
    var adServer: String?,
    var isFallbackAd: Boolean? = false

    )
