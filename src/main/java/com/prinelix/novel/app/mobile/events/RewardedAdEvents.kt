/*
 * Carries a mutable type string alongside a nullable rewarded video ad model.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.ads.model.RewardedVideoAdModel

data class RewardedAdEvents(
    var type: String,
    val cachedRewardedAdModel: RewardedVideoAdModel?
)
