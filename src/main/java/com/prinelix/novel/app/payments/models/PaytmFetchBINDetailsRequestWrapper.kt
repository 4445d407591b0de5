/*
 * Gson request payload that nests the token head and the BIN body under the JSON keys "head" and
 * "body".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmFetchBINDetailsRequestWrapper(
    @SerializedName("head")
    val paytmFetchBINDetailsRequestHead: PaytmFetchBINDetailsRequestHead,
    @SerializedName("body")
    val paytmFetchBINDetailsRequestBody: PaytmFetchBINDetailsRequestBody
)
