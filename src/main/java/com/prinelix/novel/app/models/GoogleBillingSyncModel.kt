/*
 * Pairs an order id with a Google purchase token, an integer purchase state and checkout extras,
 * mapped by Gson to snake_case JSON keys.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.payments.models.CheckoutOptionsFragmentExtras

data class GoogleBillingSyncModel(
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("google_purchase_token")
    var googlePurchaseToken: String,
    @SerializedName("purchase_state")
    var purchaseState: Int,
    @SerializedName("extras")
    var extras: CheckoutOptionsFragmentExtras
)
