/*
 * Extension checks on a possibly null RewardedAdCacheModel decide whether a cached ad can be
 * served, by matching adServer and adType strings and asking IronSource whether an ad is
 * available. The readiness checks also have a side effect. When an IronSource ad is unavailable
 * and SharedState reports no load in progress and no IronSource ad showing, they start a new load.
 */
@file:JvmName("RewardedAdCacheModelKt")

package com.prinelix.novel.app.ads.model

import com.ironsource.mediationsdk.IronSource
import com.prinelix.novel.app.shared.SharedState

fun RewardedAdCacheModel?.isCachedAdReadyToServe(): Boolean {
    return isAdIronSourceReady()
}

fun RewardedAdCacheModel?.isAdIronSourceReady(): Boolean {
    // Each check passes for anything it does not cover. An ADMOB REWARDED_VIDEO entry, or a null
    // receiver, gives true && true, which is true.
    return isISRewardedVideoReady() &&
            isISInterstitialAdReady()
}


fun RewardedAdCacheModel?.isISRewardedVideoReady(): Boolean {
    return if (this?.isIronSourceAd() == true && this?.isRewardedVideoAd() == true) {
        val isReady = IronSource.isRewardedVideoAvailable()
        // The SharedState guards keep a second load from starting, or a load from starting while
        // an IronSource ad is on screen. This call still returns the earlier availability, false.
        if (!isReady && !SharedState.isRewardedVideoLoading && !SharedState.instance.isIronSourceAdShowing()) {
            IronSource.loadRewardedVideo()
        }
        isReady
    } else {
        // Anything that is not an IronSource rewarded video, including null, counts as ready.
        !isIronSourceAd() || !isRewardedVideoAd()
    }
}


fun RewardedAdCacheModel?.isISInterstitialAdReady(): Boolean {
    return if (this?.isIronSourceAd() == true && this?.isInterstitialAd() == true) {
        val isReady = IronSource.isInterstitialReady()
        if (!isReady && !SharedState.isInterstitialLoading && !SharedState.instance.isIronSourceAdShowing()) {
            IronSource.loadInterstitial()
        }
        isReady
    } else {
        // Anything that is not an IronSource interstitial, including null, counts as ready.
        !isIronSourceAd() || !isInterstitialAd()
    }
}

fun RewardedAdCacheModel?.isRewardedInterstitialAd(): Boolean {
    return this?.adType == "REWARDED_INTERSTITIAL"
}

fun RewardedAdCacheModel?.isRewardedVideoAd(): Boolean {
    return this?.adType == "REWARDED_VIDEO"
}

fun RewardedAdCacheModel?.isInterstitialAd(): Boolean {
    return this?.adType == "INTERSTITIAL"
}

fun RewardedAdCacheModel?.isAdmobAd(): Boolean {
    return this?.adServer == "ADMOB"
}

fun RewardedAdCacheModel?.isIronSourceAd(): Boolean {
    return this?.adServer == "IRON_SOURCE"
}

/**
 * Copies only the server, unit id, type and fallback flag. The ad object, timestamp, readiness and
 * cacheId are dropped.
 */
fun RewardedAdCacheModel.toMinimalRewardedVideoAdModel(): RewardedVideoAdModel {
    return RewardedVideoAdModel(
        adServer = this.adServer,
        adUnitId = this.adUnitId,
        adType = this.adType,
        isFallbackAd = this.isFallbackAd
    )
}
