/*
 * Gson-mapped transaction holding the order id, its txnToken, and checkout options read from JSON
 * key "widgets".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmTransactionModel(
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("txnToken")
    val txnToken: String,
    @SerializedName("widgets")
    val checkoutOptions: List<BaseCheckoutOptionModel<*>>
)
