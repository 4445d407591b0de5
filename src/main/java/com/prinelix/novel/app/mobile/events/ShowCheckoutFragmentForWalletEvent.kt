/*
 * Carries a WalletPlan with its moduleName, recharge-from-unlock flag, optional unlock params,
 * rewardsUsed and preferredPG; screenName defaults to null so callers may omit it.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.wallet.model.ChapterUnlockParams
import com.prinelix.novel.app.wallet.model.WalletPlan

data class ShowCheckoutFragmentForWalletEvent(
        val moduleName: String,
    val plan: WalletPlan,
    val isRechargedFromUnlock: Boolean,
    val params: ChapterUnlockParams?,
    val rewardsUsed: Boolean?,
    val preferredPG: String?,
    val screenName: String? = null
)
