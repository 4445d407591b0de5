/*
 * Response body holding just the result info parsed from JSON "resultInfo".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionWalletResponseBody(

    @SerializedName("resultInfo")
    val resultInfo: PaytmProcessTransactionResponseResultInfo

)
