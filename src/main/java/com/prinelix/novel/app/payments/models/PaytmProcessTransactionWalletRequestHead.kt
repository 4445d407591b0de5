/*
 * Wallet request head; unlike the UPI head, txnToken is declared non-null.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionWalletRequestHead(
    @field:SerializedName("txnToken") val txnToken: String
)
