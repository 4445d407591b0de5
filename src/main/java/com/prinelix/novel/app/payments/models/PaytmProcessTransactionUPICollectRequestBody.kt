/*
 * Gson writes this as the body of a UPI collect request; each of the six required strings goes out
 * under its annotation's JSON key.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionUPICollectRequestBody(
    @field:SerializedName("mid")
    val mid: String,

    @field:SerializedName("requestType")
    val requestType: String,

    @field:SerializedName("orderId")
    val orderId: String,

    @field:SerializedName("paymentMode")
    val paymentMode: String,

    @field:SerializedName("channelCode")
    val channelCode: String,

    @field:SerializedName("payerAccount")
    val payerAccount: String
)
