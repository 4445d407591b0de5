package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Pairs a head with a body; Kotlin requires both, and neither may be null.
 */
data class PaytmProcessTransactionWalletRequestWrapper(

    @c_2("head")
    val paytmProcessTransactionWalletRequestHead: PaytmProcessTransactionWalletRequestHead,

    @c_2("body")
    val paytmProcessTransactionWalletRequestBody: PaytmProcessTransactionWalletRequestBody

)
