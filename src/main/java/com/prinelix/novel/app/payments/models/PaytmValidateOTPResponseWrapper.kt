/*
 * Top-level OTP validation response that only unwraps the JSON "body" object.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmValidateOTPResponseWrapper(
    @SerializedName("body")
    val paytmValidateOTPResponseBody: PaytmValidateOTPResponseBody,
)
