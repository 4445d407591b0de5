package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Holds only a body, so no head is kept from this response.
 */
data class PaytmProcessTransactionWalletResponseWrapper(

    @c_2("body")
    val paytmProcessTransactionWalletResponseBody: PaytmProcessTransactionWalletResponseBody

)
