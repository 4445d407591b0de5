/*
 * Gson maps a response's resultInfo JSON object into these two strings, status and message.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionResponseResultInfo(
    @field:SerializedName("resultStatus")
    val resultStatus: String,
    @field:SerializedName("resultMsg")
    val resultMessage: String
)
