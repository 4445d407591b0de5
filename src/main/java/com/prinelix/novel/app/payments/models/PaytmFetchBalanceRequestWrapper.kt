/*
 * Balance request serialized as JSON, with head carrying the txnToken and body carrying the
 * payment mode.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmFetchBalanceRequestWrapper(
        @field:SerializedName("head")
        val paytmFetchBalanceRequestHead: PaytmFetchBalanceRequestHead,

        @field:SerializedName("body")
        val paytmFetchBalanceRequestBody: PaytmFetchBalanceRequestBody
)
