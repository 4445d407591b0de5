/*
 * Top-level balance response: Gson fills resultInfo using the transaction result type and the
 * balance data from "body".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmFetchBalanceResponseWrapper(

    @SerializedName("resultInfo")
    val resultInfo: PaytmProcessTransactionResponseResultInfo,

    @SerializedName("body")
    val paytmFetchBalanceResponseBody: PaytmFetchBalanceResponseBody

)
