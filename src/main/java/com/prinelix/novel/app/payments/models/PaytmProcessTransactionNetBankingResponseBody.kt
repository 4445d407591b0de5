/*
 * Maps the response "body" object, whose "bankForm" key leads on to the redirect form; unlike the
 * forms, it is not Serializable.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionNetBankingResponseBody(
    @field:SerializedName("bankForm") val paytmProcessTransactionNetBankingResponseBankForm: PaytmProcessTransactionNetBankingResponseBankForm
)
