package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred
import bd.c_2

/**
 * Both fields are non-null, so every instance carries a show id and a count.
 */
@StabilityInferred(parameters = 1)
data class UnlockedEpisodePostModel(
    @c_2("show_id")
    val showId: String,

    @c_2("count")
    val count: Int
)
