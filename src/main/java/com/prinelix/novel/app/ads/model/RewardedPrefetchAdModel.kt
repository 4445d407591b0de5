package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import bd.JsonKey

/**
 * Each list is nullable, so a key absent from the JSON gives null rather than an empty list.
 */
@Keep
data class RewardedPrefetchAdModel(
    @field:JsonKey("rewarded_video")
    var rewardedVideo: MutableList<RewardedVideoAdCacheModel>?,
    @field:JsonKey("rewarded_interstitial")
    var rewardedInterstitial: MutableList<RewardedVideoAdCacheModel>?,
    @field:JsonKey("interstitial")
    var interstitial: MutableList<RewardedVideoAdCacheModel>?,
    @field:JsonKey("on_pause_rewarded_ad_enable")
    val onPauseRewardedAdsEnabled: Boolean = false,
)
