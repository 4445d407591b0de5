/*
 * Wraps the BIN lookup payload, which Gson reads from the JSON key body.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmFetchBINDetailsResponseWrapper(
        @field:SerializedName("body")
        val paytmFetchBINDetailsResponseBody: PaytmFetchBINDetailsResponseBody
)
