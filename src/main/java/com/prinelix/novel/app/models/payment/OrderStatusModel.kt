/*
 * Holds an order's payment status as decoded from JSON, with each property bound to its key
 * through @SerializedName. Every property is nullable, so a missing key leaves null. resultStatus
 * is what isSuccessTransaction checks to decide success.
 */
package com.prinelix.novel.app.models.payment

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.ads_comics.model.PaymentSuccessMessage

/**
 * validationMessage and triggerEvents have no default, so direct constructor calls must pass them.
 * triggerEvents alone is a var and can be reassigned after parsing.
 */
data class OrderStatusModel(
    @SerializedName("coins_added")
    val coinsAdded: Int?= null,
    @SerializedName("created")
    val created: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("order_id")
    val orderId: String? = null,
    @SerializedName("payment_events")
    val paymentEvents: List<GenericEventModel>? = null,
    @SerializedName("plan_cost")
    val planCost: Double?= null,
    @SerializedName("resultStatus")
    val resultStatus: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("success_msg")
    val successMsg: PaymentSuccessMessage? = null,
    @SerializedName("validation_msg")
    val validationMessage: PaymentSuccessMessage?,
    @SerializedName("events_trigger")
    var triggerEvents: List<EventsTriggerModel>?,
    @SerializedName("total_coin_balance")
    val totalCoinBalance: Int? = null,
    @SerializedName("updated")
    val updated: Int? = null
)
