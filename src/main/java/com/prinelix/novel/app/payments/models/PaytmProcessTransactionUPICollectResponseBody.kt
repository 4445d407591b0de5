/*
 * Response body holding resultInfo, which is nullable, so callers must check for its absence.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionUPICollectResponseBody(
    @field:SerializedName("resultInfo")
    val paytmProcessTransactionResponseResultInfo: PaytmProcessTransactionResponseResultInfo?
)
