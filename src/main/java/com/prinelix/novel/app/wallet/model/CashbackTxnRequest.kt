package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import bd.c_2

/**
 * uid and productId fall back to empty strings, but planId has no default and must always be
 * passed, even as null.
 */
@Keep
data class CashbackTxnRequest(
    @c_2("uid")
    val uid: String? = "",
    @c_2("product_id")
    val productId: String? = "",
    @c_2("plan_id")
    val planId:Int?
)
