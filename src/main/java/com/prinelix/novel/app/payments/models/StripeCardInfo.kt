package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Holds the raw card number and cvc; expiry month and year stay Strings.
 */
data class StripeCardInfo(
        @c_2("type")
        val paymentMethodType: String,
        @c_2("number")
        val number: String,
        @c_2("exp_month")
        val expMonth: String,
        @c_2("exp_year")
        val expYear: String,
        @c_2("cvc")
        val cvc: String
)
