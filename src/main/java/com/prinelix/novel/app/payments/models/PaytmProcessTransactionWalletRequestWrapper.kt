/*
 * Gson model pairing a wallet transaction head and body, serialized under the JSON keys "head" and
 * "body".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionWalletRequestWrapper(

    @SerializedName("head")
    val paytmProcessTransactionWalletRequestHead: PaytmProcessTransactionWalletRequestHead,

    @SerializedName("body")
    val paytmProcessTransactionWalletRequestBody: PaytmProcessTransactionWalletRequestBody

)
