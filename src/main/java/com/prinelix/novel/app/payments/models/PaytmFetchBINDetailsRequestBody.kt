/*
 * Gson request body that sends a card BIN under the key "bin".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmFetchBINDetailsRequestBody(
    @SerializedName("bin")
    val bin:String
)
