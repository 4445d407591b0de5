/*
 * Inner transaction-status result, carrying only the JSON "resultStatus" string.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmTransactionStatusResponseBody(
    @SerializedName("resultStatus")
    val resultStatus: String,
)
