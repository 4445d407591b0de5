package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Only resultStatus is modelled here, and it is a plain String, not an enum.
 */
data class PaytmTransactionStatusResponseBody(
    @c_2("resultStatus")
    val resultStatus: String,
)
