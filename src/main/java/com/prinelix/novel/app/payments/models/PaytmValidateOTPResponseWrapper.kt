package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Unlike the request wrapper, this response models only a body and no head.
 */
data class PaytmValidateOTPResponseWrapper(
    @c_2("body")
    val paytmValidateOTPResponseBody: PaytmValidateOTPResponseBody,
)
