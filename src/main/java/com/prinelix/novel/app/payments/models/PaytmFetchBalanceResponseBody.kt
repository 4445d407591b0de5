/*
 * Gson maps the JSON "balanceInfo" object of a balance response onto this body.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmFetchBalanceResponseBody(

    @SerializedName("balanceInfo")
    val paytmFetchBalanceResponseBalanceInfo: PaytmFetchBalanceResponseBalanceInfo

)
