package com.prinelix.novel.app.payments.models

import serialization.JsonKey
import com.prinelix.novel.app.ads_comics.model.PaymentSuccessMessage

/**
 * When success_msg is absent, successMessage is null.
 */
data class CashbackTxnResponse(
        @JsonKey("success_msg")
        val successMessage: PaymentSuccessMessage?
)
