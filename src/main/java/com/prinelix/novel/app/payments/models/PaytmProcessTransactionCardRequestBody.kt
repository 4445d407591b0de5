package com.prinelix.novel.app.payments.models

import json.JsonKey

/**
 * Every field is a required non-null String, and cardInfo is one string rather than a nested
 * object.
 */
data class PaytmProcessTransactionCardRequestBody(

    @JsonKey("mid")
    val mid: String,

    @JsonKey("requestType")
    val requestType: String,

    @JsonKey("orderId")
    val orderId: String,

    @JsonKey("paymentMode")
    val paymentMode: String,

    @JsonKey("cardInfo")
    val cardInfo: String

)
