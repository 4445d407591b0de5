/*
 * Request head that carries only the transaction token, as "txnToken".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionCardRequestHead(

    @SerializedName("txnToken")
    val txnToken: String

)
