/*
 * Gson request combining the txnToken head and mobileNumber body under JSON keys "head" and
 * "body".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmSendOTPRequestWrapper(

    @SerializedName("head")
    val paytmSendOTPRequestHead: PaytmSendOTPRequestHead,

    @SerializedName("body")
    val paytmSendOTPRequestBody: PaytmSendOTPRequestBody

)
