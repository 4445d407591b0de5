package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * The token is nullable here, unlike the non-null token in the wallet request head.
 */
data class PaytmProcessTransactionUPIRequestHead(
    @field:c_2("txnToken") val txnToken: String?
)
