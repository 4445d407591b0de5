package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * All four fields are non-null Strings, and bin is kept as text.
 */
data class PaytmFetchBINDetailsResponseBinDetail(
        @field:c_2("bin")
        val bin: String,

        @field:c_2("paymentMode")
        val paymentMode: String,

        @field:c_2("channelName")
        val channelName: String,

        @field:c_2("channelCode")
        val channelCode: String
)
