package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * txnToken is non-null, so a token must exist before any validation request.
 */
data class PaytmValidateVPARequestHead(
    @field:c_2("txnToken") val txnToken: String
)
