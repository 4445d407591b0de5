package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

/**
 * The plan of a user's last subscription payment.
 */
data class PaymentPlansModel(
    @SerializedName("is_subscription") val isSubscription: Boolean = false,
    @SerializedName("is_premium") val isPremium: Boolean = false,
    @SerializedName("is_premium_upgradable") val isPremiumGradable: Boolean = false
)
