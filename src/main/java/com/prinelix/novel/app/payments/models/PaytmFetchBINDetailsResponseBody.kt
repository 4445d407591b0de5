/*
 * Payload of a BIN lookup response: result info of the process-transaction result type, a bin
 * detail that may be null, and an icon URL.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmFetchBINDetailsResponseBody(
        @field:SerializedName("resultInfo")
        val resultInfo: PaytmProcessTransactionResponseResultInfo,

        @field:SerializedName("binDetail")
        val binDetailsResponseBinDetail: PaytmFetchBINDetailsResponseBinDetail?,

        @field:SerializedName("iconUrl")
        val iconUrl: String
)
