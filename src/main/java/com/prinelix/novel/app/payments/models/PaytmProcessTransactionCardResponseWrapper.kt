package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Holds only the body; unlike the net-banking request wrapper, it has no head.
 */
data class PaytmProcessTransactionCardResponseWrapper (
    @c_2("body")
    val paytmProcessTransactionCardResponseBody: PaytmProcessTransactionCardResponseBody
)
