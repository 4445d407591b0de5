/*
 * Request body carrying the mobile number, serialized as JSON "mobileNumber".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmSendOTPRequestBody(

    @SerializedName("mobileNumber")
    val mobileNumber: String

)
