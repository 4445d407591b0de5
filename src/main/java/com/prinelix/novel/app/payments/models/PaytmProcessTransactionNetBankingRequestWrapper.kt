package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * The head carries the token and the body the order details; both are required.
 */
data class PaytmProcessTransactionNetBankingRequestWrapper (
    @c_2("head")
    val paytmProcessTransactionNetBankingRequestHead: PaytmProcessTransactionNetBankingRequestHead,
    @c_2("body")
    val paytmProcessTransactionNetBankingRequestBody: PaytmProcessTransactionNetBankingRequestBody
)
