/*
 * Holds a reward acknowledgement response read with Gson: the total coins rewarded, a nested
 * string map for tracking, and an optional success message.
 */
package com.prinelix.novel.app.wallet.model

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.wallet.model.PaymentSuccessMessage

/**
 * Tracking and success message are nullable, so callers must check them for null before use.
 */
data class RewardAcknowledgementResponse(
    @SerializedName("total_coins_rewarded")
    val totalCoinsRewarded: Int = 0,
    @SerializedName("tracking")
    val tracking: Map<String, Map<String, String>>?,
    @SerializedName("success_msg")
    val successMessage: PaymentSuccessMessage?,
)
