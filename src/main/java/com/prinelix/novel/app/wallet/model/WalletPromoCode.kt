/*
 * Holds a promo code result as a typed list item; viewType defaults to 6, other fields to null.
 */
package com.prinelix.novel.app.wallet.model

import com.prinelix.novel.app.common.base.ViewTypeItem

data class WalletPromoCode(
    val code: String? = null,
    val success: Boolean? = null,
    val message: String? = null,
    override var viewType: Int = 6
) : ViewTypeItem
