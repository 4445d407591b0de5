/*
 * Top-level net-banking response; its "body" leads through "bankForm" and "redirectForm" to the
 * redirect form.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionNetBankingResponseWrapper(
    @field:SerializedName("body") val paytmProcessTransactionNetBankingResponseBody: PaytmProcessTransactionNetBankingResponseBody
)
