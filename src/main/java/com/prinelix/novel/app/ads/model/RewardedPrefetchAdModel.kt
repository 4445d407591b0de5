/*
 * Gson-mapped prefetch settings: one list of cache entries per ad format, plus an on-pause
 * rewarded ad switch.
 */
package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Any list may be null, and the on-pause flag defaults to false when omitted in Kotlin.
 */
@Keep
data class RewardedPrefetchAdModel(
    @field:SerializedName("rewarded_video")
    var rewardedVideo: MutableList<RewardedVideoAdCacheModel>?,
    @field:SerializedName("rewarded_interstitial")
    var rewardedInterstitial: MutableList<RewardedVideoAdCacheModel>?,
    @field:SerializedName("interstitial")
    var interstitial: MutableList<RewardedVideoAdCacheModel>?,
    @field:SerializedName("on_pause_rewarded_ad_enable")
    val onPauseRewardedAdsEnabled: Boolean = false,
)
