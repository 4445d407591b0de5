package com.prinelix.novel.app.payments.models

import serialization.JsonKey

/**
 * Both fields are non-null; the wire key resultMsg maps to resultMessage.
 */
data class PaytmProcessTransactionResponseResultInfo(
    @field:JsonKey("resultStatus")
    val resultStatus: String,
    @field:JsonKey("resultMsg")
    val resultMessage: String
)
