package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * binDetail is the only nullable field, so callers must handle null.
 */
data class PaytmFetchBINDetailsResponseBody(
        @field:c_2("resultInfo")
        val resultInfo: PaytmProcessTransactionResponseResultInfo,

        @field:c_2("binDetail")
        val binDetailsResponseBinDetail: PaytmFetchBINDetailsResponseBinDetail?,

        @field:c_2("iconUrl")
        val iconUrl: String
)
