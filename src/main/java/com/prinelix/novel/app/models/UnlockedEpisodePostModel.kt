/*
 * Pairs a show ID with a count, named show_id and count in Gson JSON.
 */
package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class UnlockedEpisodePostModel(
    @SerializedName("show_id")
    val showId: String,

    @SerializedName("count")
    val count: Int
)
