/*
 * Gson-mapped chart response: a status, the JSON "message" string held in prevUrl, and a Result of
 * book entities.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import java.util.ArrayList

data class NovelChartModel(
        @SerializedName("status")
        val status: Int?,

        @SerializedName("message")
        val prevUrl: String?,

        @SerializedName("result")
        val result: Result?) {

    /**
     * Holds exit-recommendation book entities plus a "next" string; either may be null.
     */
    data class Result(
        @SerializedName("entities")
        val entities: ArrayList<ExitRecommendationData.ExitBookModelData>?,

        @SerializedName("next")
        val next: String?)
}
