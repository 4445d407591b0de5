package com.prinelix.novel.app.payments.models

import json.JsonKey

/**
 * Top of the response chain: body, then bankForm, then redirectForm.
 */
data class PaytmProcessTransactionNetBankingResponseWrapper(
    @field:JsonKey("body") val paytmProcessTransactionNetBankingResponseBody: PaytmProcessTransactionNetBankingResponseBody
)
