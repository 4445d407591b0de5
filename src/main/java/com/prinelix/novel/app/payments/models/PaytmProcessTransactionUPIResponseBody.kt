/*
 * Response body parsed by Gson that maps only the deep-link info; Gson skips other JSON keys.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionUPIResponseBody(
    @field:SerializedName("deepLinkInfo") val deepLinkInfo: PaytmProcessTransactionUPIResponseDeepLinkInfo
)
