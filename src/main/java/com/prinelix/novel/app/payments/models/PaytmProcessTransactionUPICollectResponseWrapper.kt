/*
 * Top-level parsed response; body is nullable, so a reply lacking it yields null here.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionUPICollectResponseWrapper(
    @field:SerializedName("body")
    val paytmProcessTransactionUPICollectResponseBody: PaytmProcessTransactionUPICollectResponseBody?
)
