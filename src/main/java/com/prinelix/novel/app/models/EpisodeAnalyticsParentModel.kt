/*
 * Wraps EpisodeAnalyticsModel under the JSON key result for Gson parsing.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class EpisodeAnalyticsParentModel(
    @SerializedName("result") var result: EpisodeAnalyticsModel
)
