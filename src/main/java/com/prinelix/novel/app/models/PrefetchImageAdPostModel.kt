package com.prinelix.novel.app.models

import bd.c_2

/**
 * Unlike the post models, this does not extend Data. Only the three ids are nullable.
 */
data class PrefetchImageAdPostModel(
    @c_2("story_id") val storyId: String?,
    @c_2("show_id") val showId: String?,
    @c_2("topic_id") val topic_id: String?,
    @c_2("natural_sequence_number") val naturalSequenceNumber: Int,
    @c_2("next_ptr") val nextPtr: Int,
    @c_2("is_unlocked") val isUnlocked: Boolean,
    @c_2("is_next_story_available") val isLastStory: Boolean
)
