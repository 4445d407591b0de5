package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Pairs the head's txnToken with the body's paymentMode. Both are required.
 */
data class PaytmFetchBalanceRequestWrapper(
        @field:c_2("head")
        val paytmFetchBalanceRequestHead: PaytmFetchBalanceRequestHead,

        @field:c_2("body")
        val paytmFetchBalanceRequestBody: PaytmFetchBalanceRequestBody
)
