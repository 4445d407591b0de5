/*
 * Request head that carries only the txnToken string under that key.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionNetBankingRequestHead (
    @SerializedName("txnToken")
    val txnToken: String
)
