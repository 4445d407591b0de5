/*
 * Wallet row with a numeric amount, balance text, info text, icon and nudge; viewType defaults to
 * 20, like UserBalanceAndWalletModel.
 */
package com.prinelix.novel.app.wallet.model

import com.prinelix.novel.app.common.base.ViewTypeItem

data class WalletMoney(
    var checked: Boolean = false,
    val amount: Float = 0F,
    val balance: String = "",
    val infoText: String? = null,
    val walletIcon: String? = null,
    val nudge: NudgeModel? = null,
    override var viewType: Int = 20
) : ViewTypeItem
