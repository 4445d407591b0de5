/*
 * Carries the transaction token, sent under the request head's txnToken key.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionUPICollectRequestHead(
    @field:SerializedName("txnToken")
    val txnToken: String
)
