package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Pairs a head holding the token with a body holding the OTP. Neither may be null.
 */
data class PaytmValidateOTPRequestWrapper(
    @c_2("head")
    val paytmValidateOTPRequestHead: PaytmValidateOTPRequestHead,
    @c_2("body")
    val paytmValidateOTPRequestBody: PaytmValidateOTPRequestBody,
)
