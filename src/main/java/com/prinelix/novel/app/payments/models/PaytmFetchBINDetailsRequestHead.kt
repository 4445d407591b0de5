package com.prinelix.novel.app.payments.models

import json.JsonKey

/**
 * Transaction token under JSON key "txnToken", sent as the wrapper's "head".
 */
data class PaytmFetchBINDetailsRequestHead(
    @JsonKey("txnToken")
    val txnToken:String
)
