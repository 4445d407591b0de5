/*
 * Pairs rewarded-ad data with a threshold-coin list response; either part may be null.
 */
package com.prinelix.novel.app.wallet.model

import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.models.RewardedAds

data class RvAdsAndThresHoldModel(
    val rewardAdDataModel: RewardedAds?,
    val thresholdCoin: BaseResponse<List<ThresholdCoin>>?
)
