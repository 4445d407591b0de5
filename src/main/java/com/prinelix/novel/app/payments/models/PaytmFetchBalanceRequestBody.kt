/*
 * Request payload naming the payment mode whose balance is fetched.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmFetchBalanceRequestBody(
        @field:SerializedName("paymentMode")
        val paymentMode: String
)
