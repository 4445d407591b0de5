package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * The token is non-null here, unlike the nullable token in the UPI request head.
 */
data class PaytmProcessTransactionWalletRequestHead(
    @field:c_2("txnToken") val txnToken: String
)
