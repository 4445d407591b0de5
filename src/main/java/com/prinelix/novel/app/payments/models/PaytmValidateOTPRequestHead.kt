package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * The token field has the same name and type as PaytmTransactionModel.txnToken.
 */
data class PaytmValidateOTPRequestHead(
    @c_2("txnToken")
    val txnToken: String,
)
