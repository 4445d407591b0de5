/*
 * Card details sent in a Stripe payment method body.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

/**
 * Expiry month and year are Strings, so they pass through exactly as given, and the type key fills
 * paymentMethodType.
 */
data class StripeCardInfo(
        @SerializedName("type")
        val paymentMethodType: String,
        @SerializedName("number")
        val number: String,
        @SerializedName("exp_month")
        val expMonth: String,
        @SerializedName("exp_year")
        val expYear: String,
        @SerializedName("cvc")
        val cvc: String
)
