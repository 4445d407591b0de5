/*
 * OTP validation request that places the token under "head" and the OTP under "body".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmValidateOTPRequestWrapper(
    @SerializedName("head")
    val paytmValidateOTPRequestHead: PaytmValidateOTPRequestHead,
    @SerializedName("body")
    val paytmValidateOTPRequestBody: PaytmValidateOTPRequestBody,
)
