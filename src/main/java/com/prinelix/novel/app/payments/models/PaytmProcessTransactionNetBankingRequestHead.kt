package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * The transaction token is the only head field and cannot be null.
 */
data class PaytmProcessTransactionNetBankingRequestHead (
    @c_2("txnToken")
    val txnToken: String
)
