/*
 * Body of a UPI process-transaction request serialized by Gson; the annotations fix the JSON keys,
 * so renaming properties keeps the wire format.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionUPIRequestBody(
    @field:SerializedName("mid") val mid: String,
    @field:SerializedName("requestType") val requestType: String,
    @field:SerializedName("orderId") val orderId: String,
    @field:SerializedName("paymentMode") val paymentMode: String
)
