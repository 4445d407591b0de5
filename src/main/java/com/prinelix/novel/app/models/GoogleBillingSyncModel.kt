package com.prinelix.novel.app.models

import json.JsonKey
import com.prinelix.novel.app.payments.models.CheckoutOptionsFragmentExtras

/**
 * Only orderId is fixed; token, purchase state and extras stay reassignable after construction.
 */
data class GoogleBillingSyncModel(
    @JsonKey("order_id")
    val orderId: String,
    @JsonKey("google_purchase_token")
    var googlePurchaseToken: String,
    @JsonKey("purchase_state")
    var purchaseState: Int,
    @JsonKey("extras")
    var extras: CheckoutOptionsFragmentExtras
)
