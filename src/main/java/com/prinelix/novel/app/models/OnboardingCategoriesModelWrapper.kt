/*
 * Gson model of an onboarding reply carrying the category list plus optional show entities and
 * flow state.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection without checking Kotlin nullability, so a missing result or
 * status key is not rejected here.
 */
data class OnboardingCategoriesModelWrapper(
    @SerializedName("status")
    val status: Int,
    @SerializedName("result")
    val result: List<OnboardingCategoryModel>,
    @SerializedName("activated_show_info")
    val activatedShow: ShowLikeModelEntity?,
    @SerializedName("non_activated_show_info")
    val nonActivatedShow: ShowLikeModelEntity?,
    @SerializedName("intra_onb_done")
    val isIntraOnboardingDone: Boolean,
    @SerializedName("state")
    val flowState: String?,
    @SerializedName("ad_shows")
    val addShows : List<ShowLikeModelEntity>?
)
