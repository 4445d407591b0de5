/*
 * Carries a nullable StoryModel, a push flag and a nullable TopSourceModel, plus mutable options
 * that default to false or null and are set after construction.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.wallet.event.UnlockSheetOpenEvent
import com.prinelix.novel.app.wallet.event.WalletRechargedEvent

class ShowPageOpenEvent(val storyModel: StoryModel?, val isPushShowFragment: Boolean, val topSource: TopSourceModel?) {
    var isForcePlayFromLongClick: Boolean = false
    var isOpenMicroSheet: Boolean = false
    var unlockSheetOpenEvent: UnlockSheetOpenEvent? = null
    var walletRechargedEvent: WalletRechargedEvent? = null
    var isPaymentFlow: Boolean = false
    var isDirectPlayBasedOnHistory: Boolean = false
    /**
     * Private, so it is read only through isShouldWaitForSheetToSettle() and written only through
     * the chaining setter.
     */
    private var isShouldWaitForSheetToSettle: Boolean = false
    fun isShouldWaitForSheetToSettle(): Boolean {
        return isShouldWaitForSheetToSettle
    }
    /**
     * Returns this so the call chains onto construction, e.g. ShowPageOpenEvent(story, true,
     * null).setShouldWaitForSheetToSettle(true).
     */
    fun setShouldWaitForSheetToSettle(shouldWaitForSheetToSettle: Boolean): ShowPageOpenEvent {
        isShouldWaitForSheetToSettle = shouldWaitForSheetToSettle
        return this
    }
}
