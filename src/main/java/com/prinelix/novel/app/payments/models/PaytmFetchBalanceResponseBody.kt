package com.prinelix.novel.app.payments.models

import json.JsonKey

/**
 * The JSON key "balanceInfo" maps to this property; the property name itself is not used as the
 * key.
 */
data class PaytmFetchBalanceResponseBody(

    @JsonKey("balanceInfo")
    val paytmFetchBalanceResponseBalanceInfo: PaytmFetchBalanceResponseBalanceInfo

)
