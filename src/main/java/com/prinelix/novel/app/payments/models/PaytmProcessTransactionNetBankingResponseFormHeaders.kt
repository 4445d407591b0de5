package com.prinelix.novel.app.payments.models

import json.JsonKey
import java.io.Serializable

/**
 * The key "Content-Type" holds a hyphen, so it needs the explicit JsonKey.
 */
data class PaytmProcessTransactionNetBankingResponseFormHeaders(
    @field:JsonKey("Content-Type") val contentType: String
) : Serializable
