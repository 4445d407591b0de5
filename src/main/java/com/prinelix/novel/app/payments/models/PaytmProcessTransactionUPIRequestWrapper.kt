package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * The property is named bodyUPI, while its annotation string is "body".
 */
data class PaytmProcessTransactionUPIRequestWrapper(
    @field:c_2("head") val head: PaytmProcessTransactionUPIRequestHead,
    @field:c_2("body") val bodyUPI: PaytmProcessTransactionUPIRequestBody
)
