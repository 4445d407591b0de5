/*
 * Ad request formats, each paired with a lowercase snake_case type string.
 */
package com.prinelix.novel.app.models

enum class ApsAdRequestType(val type: String) {
    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    NATIVE("native"),
    REWARDED_VIDEO("rewarded_video"),
    INSTREAM("instream")
}
