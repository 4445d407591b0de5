/*
 * Wraps head and body into the request envelope; the property bodyUPI still serializes under the
 * JSON key body.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmProcessTransactionUPIRequestWrapper(
    @field:SerializedName("head") val head: PaytmProcessTransactionUPIRequestHead,
    @field:SerializedName("body") val bodyUPI: PaytmProcessTransactionUPIRequestBody
)
