/*
 * Gson model for a payment gateway token reply holding the order ID, a nullable txnToken and the
 * require_action flag; @Keep keeps the class through code shrinking.
 */
package com.prinelix.novel.app.payments.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PaymentGatewayTokenModel(
        @field:SerializedName("order_id")
        val orderId: String,

        @field:SerializedName("txnToken")
        val txnToken: String?,

        @field:SerializedName("require_action")
        val requireAction: Boolean
)
