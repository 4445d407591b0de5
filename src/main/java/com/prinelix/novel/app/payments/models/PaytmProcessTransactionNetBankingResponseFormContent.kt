package com.prinelix.novel.app.payments.models

import json.JsonKey

/**
 * The JSON keys are upper-case, so JsonKey, not the property names, decides the mapping.
 */
data class PaytmProcessTransactionNetBankingResponseFormContent(
    @field:JsonKey("MD") val md: String,
    @field:JsonKey("SBMTTYPE") val sbmType: String,
    @field:JsonKey("PID") val pid: String,
    @field:JsonKey("ES") val es: String,
    @field:JsonKey("SPID") val spid: String
)
