package com.prinelix.novel.app.payments.models

import json.JsonKey

/**
 * The result info reuses the process-transaction result type; the balance body comes from the
 * "body" key.
 */
data class PaytmFetchBalanceResponseWrapper(

    @JsonKey("resultInfo")
    val resultInfo: PaytmProcessTransactionResponseResultInfo,

    @JsonKey("body")
    val paytmFetchBalanceResponseBody: PaytmFetchBalanceResponseBody

)
