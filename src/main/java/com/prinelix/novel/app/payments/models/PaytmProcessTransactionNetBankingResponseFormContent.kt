package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are upper-case, so SerializedName, not the property names, decides the mapping.
 */
data class PaytmProcessTransactionNetBankingResponseFormContent(
    @field:SerializedName("MD") val md: String,
    @field:SerializedName("SBMTTYPE") val sbmType: String,
    @field:SerializedName("PID") val pid: String,
    @field:SerializedName("ES") val es: String,
    @field:SerializedName("SPID") val spid: String
)
