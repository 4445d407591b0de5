/*
 * Holds what a bank redirect form needs: action URL, method, type, headers and content fields.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Content is a nullable string-to-string map, so any field names parse and a missing "content" key
 * yields null.
 */
data class PaytmProcessTransactionNetBankingResponseRedirectForm(
    @field:SerializedName("actionUrl") val actionUrl: String,
    @field:SerializedName("method") val method: String,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("headers") val paytmProcessTransactionNetBankingResponseFormHeaders: PaytmProcessTransactionNetBankingResponseFormHeaders,
    @field:SerializedName("content") val paytmProcessTransactionNetBankingResponseFormContent: Map<String, String>?
) : Serializable
