/*
 * Gson request body reporting an order's state; txnToken is sent under the JSON key payment_id.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaymentUpdateOrderStatusRequestBody(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("state") val state: String,
    @SerializedName("payment_id") val txnToken: String,
    @SerializedName("pg") val pg: String,
)
