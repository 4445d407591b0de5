/*
 * OTP validation response body pairing the process-transaction result info with an authenticated
 * flag.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmValidateOTPResponseBody(
    @SerializedName("resultInfo")
    val resultInfo: PaytmProcessTransactionResponseResultInfo,
    @SerializedName("authenticated")
    val authenticated: Boolean,
)
