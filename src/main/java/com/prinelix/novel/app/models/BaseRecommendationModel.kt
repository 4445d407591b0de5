package com.prinelix.novel.app.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import serialization.JsonKey
import com.prinelix.novel.app.models.payment.GenericEventModel
import util.ListUtils

@Keep
@StabilityInferred(parameters = 0)
data class BaseRecommendationModel(
    @field:JsonKey("base_event_payload") val baseEventPayload : GenericEventModel,
    @field:JsonKey("comic_crousel_list") var recommendationList: List<PlayerRecommendationModel>? = ListUtils.emptyList(),
)
