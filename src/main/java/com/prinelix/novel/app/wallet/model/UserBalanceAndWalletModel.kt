/*
 * List row with a coin balance, info text, optional nudge, a recharge flag and a mutable checked
 * state; viewType defaults to 20.
 */
package com.prinelix.novel.app.wallet.model

import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.models.UserReferralsModel

data class UserBalanceAndWalletModel(
    var checked: Boolean = false,
    var infoText: String? = "",
    val coinBalance: UserReferralsModel? = null,
    val isRecharge: Boolean = false,
    val nudge: NudgeModel? = null,
    override var viewType: Int = 20
): ViewTypeItem
