/*
 * Pairs the head and body into the single JSON object sent for a UPI collect request, under the
 * keys head and body.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionUPICollectRequestWrapper(
    @field:SerializedName("head")
    val paytmProcessTransactionUPICollectRequestHead: PaytmProcessTransactionUPICollectRequestHead,

    @field:SerializedName("body")
    val paytmProcessTransactionUPICollectRequestBody: PaytmProcessTransactionUPICollectRequestBody
)
