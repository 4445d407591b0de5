package com.prinelix.novel.app.payments.models

import json.JsonKey

/**
 * Holds the "bankForm" key; unlike the bank form inside it, this class isn't Serializable.
 */
data class PaytmProcessTransactionNetBankingResponseBody(
    @field:JsonKey("bankForm") val paytmProcessTransactionNetBankingResponseBankForm: PaytmProcessTransactionNetBankingResponseBankForm
)
