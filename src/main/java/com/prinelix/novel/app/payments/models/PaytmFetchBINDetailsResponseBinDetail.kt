/*
 * Holds one card BIN lookup result, which Gson fills from the JSON keys bin, paymentMode,
 * channelName and channelCode.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmFetchBINDetailsResponseBinDetail(
        @field:SerializedName("bin")
        val bin: String,

        @field:SerializedName("paymentMode")
        val paymentMode: String,

        @field:SerializedName("channelName")
        val channelName: String,

        @field:SerializedName("channelCode")
        val channelCode: String
)
