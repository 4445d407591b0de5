package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * The validity flag is separate from vpaId, so an echoed vpaId alone proves nothing.
 */
data class PaytmValidateVPAResponseBody(
    @field:c_2("vpa") val vpaId: String,
    @field:c_2("valid") val valid: Boolean
)
