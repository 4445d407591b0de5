package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Like the wallet response wrapper, this exposes only the body.
 */
data class PaytmSendOTPResponseWrapper(

    @c_2("body")
    val paytmSendOTPResponseBody: PaytmSendOTPResponseBody

)
