package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * checkoutOptions uses a star projection, so each entry's payload type can differ.
 */
data class PaytmTransactionModel(
    @c_2("order_id")
    val orderId: String,
    @c_2("txnToken")
    val txnToken: String,
    @c_2("widgets")
    val checkoutOptions: List<BaseCheckoutOptionModel<*>>
)
