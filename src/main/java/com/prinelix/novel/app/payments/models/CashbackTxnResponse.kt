/*
 * Cashback transaction response, holding an optional success message read from "success_msg".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.ads_comics.model.PaymentSuccessMessage

data class CashbackTxnResponse(
        @SerializedName("success_msg")
        val successMessage: PaymentSuccessMessage?
)
