package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import bd.c_2
import com.prinelix.novel.app.common.base.ViewTypeItem

/**
 * Purchase rows use view type 2 and usage rows use 1, so a list can hold both kinds. The field is
 * marked transient on the JVM.
 */
@Keep
data class WalletPurchaseTransaction(
    @c_2("plan_display_name")
    val planDisplayName: String = "",

    @c_2("create_time")
    val createTime: String = "",

    @c_2("coins_credited")
    val coinsCredited: String = "",

    @Transient
    override val viewType: Int = 2
): ViewTypeItem
