/*
 * Gson-mapped holder for a required base_event_payload object and a list read from the
 * "comic_crousel_list" key; @Keep stops shrinking from renaming its fields.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.payment.GenericEventModel
import app.tooltip.ListUtils

@Keep
@StabilityInferred(parameters = 0)
data class BaseRecommendationModel(
    @field:SerializedName("base_event_payload") val baseEventPayload : GenericEventModel,
    @field:SerializedName("comic_crousel_list") var recommendationList: List<PlayerRecommendationModel>? = ListUtils.emptyList(),
)
