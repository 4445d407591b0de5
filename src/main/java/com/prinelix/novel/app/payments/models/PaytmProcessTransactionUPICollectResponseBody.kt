package com.prinelix.novel.app.payments.models

import serialization.JsonKey

/**
 * resultInfo is nullable, so callers must handle a body that lacks it.
 */
data class PaytmProcessTransactionUPICollectResponseBody(
    @field:JsonKey("resultInfo")
    val paytmProcessTransactionResponseResultInfo: PaytmProcessTransactionResponseResultInfo?
)
