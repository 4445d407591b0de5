/*
 * List row with a title and subtitle for an empty transaction list; viewType defaults to 8.
 */
package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep

import com.prinelix.novel.app.common.base.ViewTypeItem

@Keep
data class WalletEmptyTransaction(
    val title: String,
    val subTitle: String,
    override var viewType: Int = 8,
): ViewTypeItem
