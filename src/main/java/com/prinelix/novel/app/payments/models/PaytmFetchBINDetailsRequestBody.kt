package com.prinelix.novel.app.payments.models

import json.JsonKey

/**
 * Card BIN under JSON key "bin", sent as the wrapper's "body".
 */
data class PaytmFetchBINDetailsRequestBody(
    @JsonKey("bin")
    val bin:String
)
