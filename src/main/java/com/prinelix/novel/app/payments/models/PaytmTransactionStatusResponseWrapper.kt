/*
 * Transaction-status response holding the nested "result" body, a top-level "resultStatus" and an
 * optional "validation_msg".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.ads_comics.model.PaymentSuccessMessage

/**
 * The two resultStatus values come from different JSON levels and nothing here keeps them equal.
 */
data class PaytmTransactionStatusResponseWrapper(
    @SerializedName("result")
    val paytmTransactionStatusResponseBody: PaytmTransactionStatusResponseBody,
    @SerializedName("resultStatus")
    val resultStatus: String,
    @SerializedName("validation_msg")
    val validationMessage: PaymentSuccessMessage?,
)
