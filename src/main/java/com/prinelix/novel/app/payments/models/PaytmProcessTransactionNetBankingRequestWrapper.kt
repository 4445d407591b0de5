/*
 * Outer net-banking request that Gson serializes as one JSON object, with the token under head and
 * the transaction fields under body.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionNetBankingRequestWrapper (
    @SerializedName("head")
    val paytmProcessTransactionNetBankingRequestHead: PaytmProcessTransactionNetBankingRequestHead,
    @SerializedName("body")
    val paytmProcessTransactionNetBankingRequestBody: PaytmProcessTransactionNetBankingRequestBody
)
