package com.prinelix.novel.app.payments.models

import json.JsonKey

/**
 * Serialized with head and body as separate top-level JSON objects.
 */
data class PaytmFetchBINDetailsRequestWrapper(
    @JsonKey("head")
    val paytmFetchBINDetailsRequestHead: PaytmFetchBINDetailsRequestHead,
    @JsonKey("body")
    val paytmFetchBINDetailsRequestBody: PaytmFetchBINDetailsRequestBody
)
