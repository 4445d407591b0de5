/*
 * OTP response body reusing the transaction result info type from JSON "resultInfo".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmSendOTPResponseBody(

    @SerializedName("resultInfo")
    val resultInfo: PaytmProcessTransactionResponseResultInfo

)
