/*
 * Gson-mapped request head that sends the transaction token under the key "txnToken".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmValidateVPARequestHead(
    @field:SerializedName("txnToken") val txnToken: String
)
