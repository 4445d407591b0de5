/*
 * Groups the head and the body into one Gson request object, serialized as {"head": ..., "body":
 * ...}.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmValidateVPARequestWrapper(
    @field:SerializedName("head") val paytmValidateVPARequestHead: PaytmValidateVPARequestHead,
    @field:SerializedName("body") val paytmValidateVPARequestBody: PaytmValidateVPARequestBody
)
