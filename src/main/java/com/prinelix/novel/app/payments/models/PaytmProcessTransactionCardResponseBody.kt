package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Both fields have non-null types, so a body always holds result info and a bank form.
 */
data class PaytmProcessTransactionCardResponseBody (
    @c_2("resultInfo")
    val resultInfo: PaytmProcessTransactionResponseResultInfo,
    @c_2("bankForm")
    val paytmProcessTransactionCardResponseBankForm: PaytmProcessTransactionCardResponseBankForm
)
