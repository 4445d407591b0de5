/*
 * Gson request body for a cashback transaction; uid and productId default to empty strings, while
 * planId has no default and must always be passed.
 */
package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CashbackTxnRequest(
    @SerializedName("uid")
    val uid: String? = "",
    @SerializedName("product_id")
    val productId: String? = "",
    @SerializedName("plan_id")
    val planId:Int?
)
