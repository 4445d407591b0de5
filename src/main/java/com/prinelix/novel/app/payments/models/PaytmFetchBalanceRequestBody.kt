package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * A single required paymentMode String makes up the whole body.
 */
data class PaytmFetchBalanceRequestBody(
        @field:c_2("paymentMode")
        val paymentMode: String
)
