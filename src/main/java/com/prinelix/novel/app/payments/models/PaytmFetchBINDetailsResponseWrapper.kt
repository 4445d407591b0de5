package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Models only a body, with no head for this response.
 */
data class PaytmFetchBINDetailsResponseWrapper(
        @field:c_2("body")
        val paytmFetchBINDetailsResponseBody: PaytmFetchBINDetailsResponseBody
)
