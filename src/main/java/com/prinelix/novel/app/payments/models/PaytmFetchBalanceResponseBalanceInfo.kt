package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * value stays a String next to currency, so arithmetic needs parsing first.
 */
data class PaytmFetchBalanceResponseBalanceInfo(
        @field:c_2("currency")
        val currency: String,

        @field:c_2("value")
        val value: String
)
