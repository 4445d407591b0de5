package com.prinelix.novel.app.models

/**
 * A VAST format alone is not enough; a non-empty adUrl is also required.
 */
fun AdModel?.isVastAd(): Boolean {
    return this?.adFormat == AdFormat.VAST && !this.adUrl.isNullOrEmpty()
}
fun AdModel?.isVastAudioAd(): Boolean {
    return this?.isVastAd() == true && this.adType == "audio"
}
fun AdModel?.isVastVideoAd(): Boolean {
    return this?.isVastAd() == true && this.adType == "video"
}
fun AdModel?.isExternalInstreamAdClickable(): Boolean {
    return (this?.adFormat == AdFormat.VAST || this?.adFormat == AdFormat.VMAP)
            && !this.onClickUrl.isNullOrEmpty()
}

/**
 * False when either id is null; ids match ignoring case.
 */
fun AdModel?.duplicateAdIdFound(adModel: AdModel?) = this?.adId?.equals(adModel?.adId, ignoreCase = true) == true

/**
 * A null receiver gives false here, unlike negating isVastAd().
 */
fun AdModel?.isNotAVastAd(): Boolean {
    return this != null && !isVastAd()
}

fun AdModel?.isVmapAd(): Boolean {
    return this?.adFormat == AdFormat.VMAP && !this.adUrl.isNullOrEmpty()
}

fun AdModel?.isExternalInstreamAd() = this?.isVastAd() == true || this?.isVmapAd() == true

fun AdModel?.isInternalInstreamAd(): Boolean {
    // Besides not being VAST or VMAP, it needs an HLS or media URL to play.
    return this != null && !isExternalInstreamAd() && (!this.hlsUrl.isNullOrEmpty() || !this.mediaUrl.isNullOrEmpty())
}
