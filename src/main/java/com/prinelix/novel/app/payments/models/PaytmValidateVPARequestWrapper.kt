package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Both head and body are non-null, so each must be built before wrapping.
 */
data class PaytmValidateVPARequestWrapper(
    @field:c_2("head") val paytmValidateVPARequestHead: PaytmValidateVPARequestHead,
    @field:c_2("body") val paytmValidateVPARequestBody: PaytmValidateVPARequestBody
)
