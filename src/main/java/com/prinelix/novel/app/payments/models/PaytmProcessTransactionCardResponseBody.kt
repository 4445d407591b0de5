/*
 * Holds the body of a card transaction response that Gson reads from JSON, with its result info
 * and bank form.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionCardResponseBody (
    @SerializedName("resultInfo")
    val resultInfo: PaytmProcessTransactionResponseResultInfo,
    @SerializedName("bankForm")
    val paytmProcessTransactionCardResponseBankForm: PaytmProcessTransactionCardResponseBankForm
)
