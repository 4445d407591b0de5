/*
 * Gson model of the show feed returned for one onboarding category.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class OnboardingCategoryFeedModelWrapper(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val entities: List<ShowLikeModelEntity>?,
)
