/*
 * Request body for fetching an in-stream ad, serialized by Gson under snake_case keys.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * naturalSequenceNumber is a non-null Int, so it must always be given.
 */
data class InstreamRequestModel(
    @field:SerializedName("source")
    val source: String?,
    @field:SerializedName("comic_id")
    val comicId: String?,
    @field:SerializedName("episode_id")
    val episodeId: String?,
    @field:SerializedName("natural_sequence_number")
    val naturalSequenceNumber: Int,
)
