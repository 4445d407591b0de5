/*
 * Balance amount from a balance response, with both currency and value kept as strings.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmFetchBalanceResponseBalanceInfo(
        @field:SerializedName("currency")
        val currency: String,

        @field:SerializedName("value")
        val value: String
)
