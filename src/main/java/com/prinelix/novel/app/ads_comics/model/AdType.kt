/*
 * Lists ad formats; Serializable so values can be stored in bundles or intents.
 */
package com.prinelix.novel.app.ads_comics.model

import java.io.Serializable

enum class AdType : Serializable {
    BANNER,
    INTERNAL,
    REWARDED_VIDEO,
    REWARDED_INTERSTITIAL,
    NATIVE,
    INTERSTITIAL,
    INSTREAM
}

/**
 * Each access builds a new set of the interstitial and rewarded-interstitial formats.
 */
val RIAdType: Set<AdType>
    get() = setOf(AdType.INTERSTITIAL, AdType.REWARDED_INTERSTITIAL)
