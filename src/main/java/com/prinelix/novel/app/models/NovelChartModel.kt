package com.prinelix.novel.app.models

import json.JsonKey
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import java.util.ArrayList

/**
 * The message key fills prevUrl; all three fields are nullable.
 */
data class NovelChartModel(
        @JsonKey("status")
        val status: Int?,

        @JsonKey("message")
        val prevUrl: String?,

        @JsonKey("result")
        val result: Result?) {

    /**
     * Entities reuse ExitBookModelData; either field may be null.
     */
    data class Result(
        @JsonKey("entities")
        val entities: ArrayList<ExitRecommendationData.ExitBookModelData>?,

        @JsonKey("next")
        val next: String?)
}
