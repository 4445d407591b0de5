/*
 * Request body carrying the one-time password under JSON key "otp".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmValidateOTPRequestBody(
    @SerializedName("otp")
    val otp: String,
)
