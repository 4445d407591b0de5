/*
 * Gson fills this reward acknowledgement from snake_case JSON fields; every field except the coin
 * count is nullable.
 */
package com.prinelix.novel.app.ads.model

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.PaymentSuccessMessage

/**
 * Tracking nests two levels of string-keyed maps, with string values at the inner level.
 */
data class RewardAcknowledgementResponse(
    @SerializedName("total_coins_rewarded") val totalCoinsRewarded: Int = 0,
    @SerializedName("tracking") val tracking: Map<String, Map<String, String>>?,
    @SerializedName("variant_title") val variantTitle: String?,
    @SerializedName("success_msg") val successMessage: PaymentSuccessMessage?,
    @SerializedName("warning_modal") val warningModal: RewardedPopupModalData?,
    @SerializedName("limit_modal") val limitModal: LimitModalData?
)
