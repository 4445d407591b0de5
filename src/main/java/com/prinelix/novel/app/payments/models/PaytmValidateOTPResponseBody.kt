package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * authenticated is a non-null Boolean, so it has only two states, true or false.
 */
data class PaytmValidateOTPResponseBody(
    @c_2("resultInfo")
    val resultInfo: PaytmProcessTransactionResponseResultInfo,
    @c_2("authenticated")
    val authenticated: Boolean,
)
