/*
 * Wrapper read from JSON "body" only; Gson skips any other top-level keys.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionWalletResponseWrapper(

    @SerializedName("body")
    val paytmProcessTransactionWalletResponseBody: PaytmProcessTransactionWalletResponseBody

)
