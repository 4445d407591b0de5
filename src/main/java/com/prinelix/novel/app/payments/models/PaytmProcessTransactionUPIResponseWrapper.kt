package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * The property name differs from its annotation string "body".
 */
data class PaytmProcessTransactionUPIResponseWrapper(
    @field:c_2("body") val paytmProcessTransactionUPIResponseBody: PaytmProcessTransactionUPIResponseBody
)
