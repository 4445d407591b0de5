package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Same fields as the UPI request body, kept as a separate type.
 */
data class PaytmProcessTransactionWalletRequestBody(
    @field:c_2("mid") val mid: String,
    @field:c_2("requestType") val requestType: String,
    @field:c_2("orderId") val orderId: String,
    @field:c_2("paymentMode") val paymentMode: String
)
