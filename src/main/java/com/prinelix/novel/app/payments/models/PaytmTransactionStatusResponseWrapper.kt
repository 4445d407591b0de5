package com.prinelix.novel.app.payments.models

import bd.c_2
import com.prinelix.novel.app.ads_comics.model.PaymentSuccessMessage

/**
 * resultStatus exists both here and in the nested body, and validationMessage is nullable.
 */
data class PaytmTransactionStatusResponseWrapper(
    @c_2("result")
    val paytmTransactionStatusResponseBody: PaytmTransactionStatusResponseBody,
    @c_2("resultStatus")
    val resultStatus: String,
    @c_2("validation_msg")
    val validationMessage: PaymentSuccessMessage?,
)
