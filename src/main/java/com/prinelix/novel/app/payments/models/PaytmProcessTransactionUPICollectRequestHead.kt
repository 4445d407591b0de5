package com.prinelix.novel.app.payments.models

import serialization.JsonKey

/**
 * Request head that carries only the txnToken key and nothing else.
 */
data class PaytmProcessTransactionUPICollectRequestHead(
    @field:JsonKey("txnToken")
    val txnToken: String
)
