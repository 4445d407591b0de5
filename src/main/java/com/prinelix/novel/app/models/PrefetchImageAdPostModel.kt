/*
 * Carries story, show and topic identifiers with sequence position, next pointer and unlock state,
 * read from JSON; unlike the post models, it extends no base type.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * isLastStory is filled from the is_next_story_available key, so its value carries that key's
 * meaning.
 */
data class PrefetchImageAdPostModel(
    @SerializedName("story_id") val storyId: String?,
    @SerializedName("show_id") val showId: String?,
    @SerializedName("topic_id") val topic_id: String?,
    @SerializedName("natural_sequence_number") val naturalSequenceNumber: Int,
    @SerializedName("next_ptr") val nextPtr: Int,
    @SerializedName("is_unlocked") val isUnlocked: Boolean,
    @SerializedName("is_next_story_available") val isLastStory: Boolean
)
