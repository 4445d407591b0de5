package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * All five fields are non-null strings with no defaults, so each must be supplied.
 */
data class PaytmProcessTransactionNetBankingRequestBody (
    @c_2("mid")
    val mid: String,
    @c_2("requestType")
    val requestType: String,
    @c_2("orderId")
    val orderId: String,
    @c_2("paymentMode")
    val paymentMode: String,
    @c_2("channelCode")
    val channelCode: String
)
