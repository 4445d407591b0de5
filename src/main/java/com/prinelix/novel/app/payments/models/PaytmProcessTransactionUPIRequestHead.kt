/*
 * Head carrying the transaction token; by default Gson leaves a null token out of the JSON.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionUPIRequestHead(
    @field:SerializedName("txnToken") val txnToken: String?
)
