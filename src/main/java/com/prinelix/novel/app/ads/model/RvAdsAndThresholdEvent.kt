/*
 * Wraps either a rewarded ads response or a threshold coin response as one event type.
 */
package com.prinelix.novel.app.ads.model

import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.wallet.model.ThresholdCoin

sealed class RvAdsAndThresholdEvent {
    class RvAdsEvent(val rvAdsResponse: RewardAdDataModel?) : RvAdsAndThresholdEvent()
    /**
     * Either payload may be null.
     */
    class ThresholdEvent(val thresHoldResponse: BaseResponse<List<ThresholdCoin>>?) :
        RvAdsAndThresholdEvent()
}
