/*
 * Serializable ad formats, covering banner, internal, native, interstitial and rewarded kinds.
 */
package com.prinelix.novel.app.ads.model

import java.io.Serializable

enum class AdType: Serializable {
    BANNER, INTERNAL, REWARDED_VIDEO, REWARDED_INTERSTITIAL, NATIVE, INTERSTITIAL
}
