package com.prinelix.novel.app.payments.models

import serialization.JsonKey

/**
 * Sends head and body under the "head" and "body" keys; both are required.
 */
data class PaytmProcessTransactionUPICollectRequestWrapper(
    @field:JsonKey("head")
    val paytmProcessTransactionUPICollectRequestHead: PaytmProcessTransactionUPICollectRequestHead,

    @field:JsonKey("body")
    val paytmProcessTransactionUPICollectRequestBody: PaytmProcessTransactionUPICollectRequestBody
)
