package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Pincode is a String, so leading zeros survive; every field is non-null.
 */
data class ProcessTransactionCODPostRequestBody(
        @c_2("order_id")
        val orderId: String,
        @c_2("address_line_1")
        val addressLine1: String,
        @c_2("address_line_2")
        val addressLine2: String,
        @c_2("pincode")
        val pincode: String,
        @c_2("city")
        val city: String,
        @c_2("state")
        val state: String
)
