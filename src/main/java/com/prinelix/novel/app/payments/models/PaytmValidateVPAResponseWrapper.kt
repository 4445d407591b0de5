package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Only the body is read from the response here; any other response parts are ignored.
 */
data class PaytmValidateVPAResponseWrapper(
    @field:c_2("body") val paytmValidateVPAResponseBody: PaytmValidateVPAResponseBody
)
