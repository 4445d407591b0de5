package com.prinelix.novel.app.payments.models

import serialization.JsonKey

/**
 * body may be null; check it before reading its resultInfo.
 */
data class PaytmProcessTransactionUPICollectResponseWrapper(
    @field:JsonKey("body")
    val paytmProcessTransactionUPICollectResponseBody: PaytmProcessTransactionUPICollectResponseBody?
)
