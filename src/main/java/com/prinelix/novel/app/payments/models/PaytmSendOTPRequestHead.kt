/*
 * Request head holding one string, serialized under the JSON key "txnToken".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmSendOTPRequestHead(

    @SerializedName("txnToken")
    val txnToken: String

)
