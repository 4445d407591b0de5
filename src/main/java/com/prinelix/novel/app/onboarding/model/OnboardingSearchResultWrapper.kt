/*
 * Gson model for the stories list of a search response; the list is nullable, so callers must
 * handle it being absent.
 */
package com.prinelix.novel.app.onboarding.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.ShowLikeModelEntity

@Keep
data class OnboardingSearchResultWrapper(
    @field:SerializedName("stories") val stories: MutableList<ShowLikeModelEntity>?,
)
