/*
 * Holds the payment deep link read from the JSON key deepLink, which may be null.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionUPIResponseDeepLinkInfo(
    @field:SerializedName("deepLink") val paymentDeepLink: String?
)
