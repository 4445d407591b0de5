/*
 * Request body that pairs an order id with a postal address of two lines, pincode, city and state.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null String, so a pincode keeps any leading zeros, and Gson writes each
 * property under its annotated snake_case key.
 */
data class ProcessTransactionCODPostRequestBody(
        @SerializedName("order_id")
        val orderId: String,
        @SerializedName("address_line_1")
        val addressLine1: String,
        @SerializedName("address_line_2")
        val addressLine2: String,
        @SerializedName("pincode")
        val pincode: String,
        @SerializedName("city")
        val city: String,
        @SerializedName("state")
        val state: String
)
