package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Reuses the process-transaction result-info type instead of having its own.
 */
data class PaytmSendOTPResponseBody(

    @c_2("resultInfo")
    val resultInfo: PaytmProcessTransactionResponseResultInfo

)
