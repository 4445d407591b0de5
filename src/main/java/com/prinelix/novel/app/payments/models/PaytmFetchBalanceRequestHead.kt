/*
 * Request head carrying the transaction token under the JSON key txnToken.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmFetchBalanceRequestHead(
        @field:SerializedName("txnToken")
        val txnToken: String
)
