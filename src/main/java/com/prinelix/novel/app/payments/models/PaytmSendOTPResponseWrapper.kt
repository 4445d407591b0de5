/*
 * Response wrapper that Gson fills solely from the JSON "body" key.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmSendOTPResponseWrapper(

    @SerializedName("body")
    val paytmSendOTPResponseBody: PaytmSendOTPResponseBody

)
