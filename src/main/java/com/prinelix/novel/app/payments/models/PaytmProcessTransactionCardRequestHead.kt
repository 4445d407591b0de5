package com.prinelix.novel.app.payments.models

import json.JsonKey

/**
 * The request head carries only the transaction token, under the key "txnToken".
 */
data class PaytmProcessTransactionCardRequestHead(

    @JsonKey("txnToken")
    val txnToken: String

)
