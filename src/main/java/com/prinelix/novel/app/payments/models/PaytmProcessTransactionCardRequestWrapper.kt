package com.prinelix.novel.app.payments.models

import json.JsonKey

/**
 * Serialized as "head" and "body", each mapped by JsonKey rather than by property name.
 */
data class PaytmProcessTransactionCardRequestWrapper(

    @JsonKey("head")
    val paytmProcessTransactionCardRequestHead: PaytmProcessTransactionCardRequestHead,

    @JsonKey("body")
    val paytmProcessTransactionCardRequestBody: PaytmProcessTransactionCardRequestBody

)
