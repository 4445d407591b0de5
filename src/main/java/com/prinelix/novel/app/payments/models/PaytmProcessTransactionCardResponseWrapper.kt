/*
 * Outer card transaction response; Gson unwraps its body key into the card response body.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionCardResponseWrapper (
    @SerializedName("body")
    val paytmProcessTransactionCardResponseBody: PaytmProcessTransactionCardResponseBody
)
