package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Declares only the deep-link info, as a non-null property.
 */
data class PaytmProcessTransactionUPIResponseBody(
    @field:c_2("deepLinkInfo") val deepLinkInfo: PaytmProcessTransactionUPIResponseDeepLinkInfo
)
