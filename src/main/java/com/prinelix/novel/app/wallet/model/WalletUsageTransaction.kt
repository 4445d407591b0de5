package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import bd.c_2
import com.prinelix.novel.app.common.base.ViewTypeItem

/**
 * Unlike WalletPurchaseTransaction, viewType here is not transient. Usage rows use view type 1.
 */
@Keep
data class WalletUsageTransaction(

    @c_2("seq_number")
    val sequenceNumber: String = "",

    @c_2("entity_title")
    val entityTitle: String = "",

    @c_2("entity_image_url")
    val entityImageUrl: String = "",

    @c_2("create_time")
    val createTime: String = "",

    @c_2("coins_debited")
    val coinsDebited: String = "",

    override val viewType: Int = 1
) : ViewTypeItem
