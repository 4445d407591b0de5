package com.prinelix.novel.app.payments.models

import serialization.JsonKey

/**
 * Body of the UPI collect request; every field is required, including payerAccount.
 */
data class PaytmProcessTransactionUPICollectRequestBody(
    @field:JsonKey("mid")
    val mid: String,

    @field:JsonKey("requestType")
    val requestType: String,

    @field:JsonKey("orderId")
    val orderId: String,

    @field:JsonKey("paymentMode")
    val paymentMode: String,

    @field:JsonKey("channelCode")
    val channelCode: String,

    @field:JsonKey("payerAccount")
    val payerAccount: String
)
