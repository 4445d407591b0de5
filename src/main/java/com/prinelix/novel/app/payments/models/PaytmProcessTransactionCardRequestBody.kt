/*
 * Card payment request body, which Gson writes as five string fields under their JSON keys.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

/**
 * cardInfo is sent as one plain string rather than as a nested object.
 */
data class PaytmProcessTransactionCardRequestBody(

    @SerializedName("mid")
    val mid: String,

    @SerializedName("requestType")
    val requestType: String,

    @SerializedName("orderId")
    val orderId: String,

    @SerializedName("paymentMode")
    val paymentMode: String,

    @SerializedName("cardInfo")
    val cardInfo: String

)
