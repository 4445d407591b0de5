/*
 * Gson model of one onboarding category tile.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * moduleId is the only value here that identifies the category.
 */
data class OnboardingCategoryModel(
    @SerializedName("module_id")
    val moduleId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("image_url")
    val imageUrl: String,
)
