/*
 * Request head carrying the transaction token for OTP validation.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmValidateOTPRequestHead(
    @SerializedName("txnToken")
    val txnToken: String,
)
