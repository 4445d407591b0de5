/*
 * Describes where a card transaction redirect goes, given as three strings from JSON.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaytmProcessTransactionCardResponseRedirectForm (
    @SerializedName("actionUrl")
    val actionUrl: String,
    @SerializedName("method")
    val method: String,
    @SerializedName("type")
    val type: String
): Serializable
