package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * The head holds only txnToken, which is required and non-null.
 */
data class PaytmFetchBalanceRequestHead(
        @field:c_2("txnToken")
        val txnToken: String
)
