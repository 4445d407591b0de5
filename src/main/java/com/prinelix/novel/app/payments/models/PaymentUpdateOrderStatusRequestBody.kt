package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Annotation values are the serialized names; txnToken is sent as payment_id.
 */
data class PaymentUpdateOrderStatusRequestBody(
    @c_2("order_id") val orderId: String,
    @c_2("state") val state: String,
    @c_2("payment_id") val txnToken: String,
    @c_2("pg") val pg: String,
)
