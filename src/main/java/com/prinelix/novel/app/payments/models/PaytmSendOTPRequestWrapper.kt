package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Same head-plus-body shape as the wallet transaction request wrapper.
 */
data class PaytmSendOTPRequestWrapper(

    @c_2("head")
    val paytmSendOTPRequestHead: PaytmSendOTPRequestHead,

    @c_2("body")
    val paytmSendOTPRequestBody: PaytmSendOTPRequestBody

)
