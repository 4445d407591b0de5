/*
 * Closed set of store events, so a when over them can be exhaustive: open a show by id, deliver
 * plans, or acknowledge rewards.
 */
package com.prinelix.novel.app.wallet.model

import com.prinelix.novel.app.ads_comics.model.RewardAcknowledgementResponse
import com.prinelix.novel.app.common.base.ViewTypeItem

sealed class MyStoreEvent {
    class OpenShowEvent(val showId: String) : MyStoreEvent()
    class PlansEvent(val viewList: List<ViewTypeItem>) : MyStoreEvent()
    data class ShowRewardAcknowledgement(val rewards: RewardAcknowledgementResponse) : MyStoreEvent()
}
