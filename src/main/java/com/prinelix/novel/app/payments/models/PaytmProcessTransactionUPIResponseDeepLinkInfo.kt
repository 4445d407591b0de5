package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * The link is nullable, so callers must check it for null before using it.
 */
data class PaytmProcessTransactionUPIResponseDeepLinkInfo(
    @field:c_2("deepLink") val paymentDeepLink: String?
)
