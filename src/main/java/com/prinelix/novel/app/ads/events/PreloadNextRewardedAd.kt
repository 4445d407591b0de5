/*
 * Event carrying the rewarded ad model to preload as the next ad.
 */
package com.prinelix.novel.app.ads.events

import com.prinelix.novel.app.ads.model.RewardedAdModel

data class PreloadNextRewardedAd(val rewardedAdModel: RewardedAdModel)
