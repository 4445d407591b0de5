package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Response of the onboarding show-selection feed.
 */
data class ShowLikeModelWrapper(
    @SerializedName("result") val result: List<ShowLikeModel>,
    @SerializedName("is_intra_onboarding_done") val isIntraOnboardingDone: Boolean = false
)
