package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Uses the same result-info type as the send-OTP response body.
 */
data class PaytmProcessTransactionWalletResponseBody(

    @c_2("resultInfo")
    val resultInfo: PaytmProcessTransactionResponseResultInfo

)
