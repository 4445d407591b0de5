/*
 * Carries the body of a net-banking transaction request; Gson writes each of its five strings
 * under the annotated key.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionNetBankingRequestBody (
    @SerializedName("mid")
    val mid: String,
    @SerializedName("requestType")
    val requestType: String,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("paymentMode")
    val paymentMode: String,
    @SerializedName("channelCode")
    val channelCode: String
)
