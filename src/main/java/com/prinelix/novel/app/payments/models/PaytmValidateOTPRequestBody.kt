package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * The OTP is kept as a String, so leading zeros are preserved.
 */
data class PaytmValidateOTPRequestBody(
    @c_2("otp")
    val otp: String,
)
