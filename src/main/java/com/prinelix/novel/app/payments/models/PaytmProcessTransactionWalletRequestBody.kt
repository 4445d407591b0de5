/*
 * Body of a wallet process-transaction request; it has the same four JSON keys as the UPI body but
 * is kept as a separate type.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionWalletRequestBody(
    @field:SerializedName("mid") val mid: String,
    @field:SerializedName("requestType") val requestType: String,
    @field:SerializedName("orderId") val orderId: String,
    @field:SerializedName("paymentMode") val paymentMode: String
)
