/*
 * Top-level response envelope; only the body key is mapped, and any other top-level key is
 * skipped.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionUPIResponseWrapper(
    @field:SerializedName("body") val paytmProcessTransactionUPIResponseBody: PaytmProcessTransactionUPIResponseBody
)
