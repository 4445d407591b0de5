package com.prinelix.novel.app.payments.models

import json.JsonKey
import java.io.Serializable

/**
 * Serializable like the bank form that holds it. The content map may be null, so callers must
 * handle a form with no fields.
 */
data class PaytmProcessTransactionNetBankingResponseRedirectForm(
    @field:JsonKey("actionUrl") val actionUrl: String,
    @field:JsonKey("method") val method: String,
    @field:JsonKey("type") val type: String,
    @field:JsonKey("headers") val paytmProcessTransactionNetBankingResponseFormHeaders: PaytmProcessTransactionNetBankingResponseFormHeaders,
    @field:JsonKey("content") val paytmProcessTransactionNetBankingResponseFormContent: Map<String, String>?
) : Serializable
