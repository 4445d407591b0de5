package com.prinelix.novel.app.payments.models

import androidx.annotation.Keep

import json.JsonKey

@Keep
data class PaymentGatewayTokenModel(
        @field:JsonKey("order_id")
        val orderId: String,

        @field:JsonKey("txnToken")
        val txnToken: String?,

        @field:JsonKey("require_action")
        val requireAction: Boolean
)
