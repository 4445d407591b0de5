package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * vpaId is non-null, so an absent VPA cannot be wrapped.
 */
data class PaytmValidateVPARequestBody(
    @field:c_2("vpa") val vpaId: String
)
