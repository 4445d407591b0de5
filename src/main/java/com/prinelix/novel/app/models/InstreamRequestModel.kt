package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * naturalSequenceNumber is a plain Int that cannot be null; the three string fields may be null.
 */
data class InstreamRequestModel(
    @field:JsonKey("source")
    val source: String?,
    @field:JsonKey("comic_id")
    val comicId: String?,
    @field:JsonKey("episode_id")
    val episodeId: String?,
    @field:JsonKey("natural_sequence_number")
    val naturalSequenceNumber: Int,
)
