package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The key "Content-Type" holds a hyphen, so it needs the explicit SerializedName.
 */
data class PaytmProcessTransactionNetBankingResponseFormHeaders(
    @field:SerializedName("Content-Type") val contentType: String
) : Serializable
