package com.prinelix.novel.app.models

import json.JsonKey

/**
 * Maps snake_case JSON keys onto these properties. Only the three ids may be null; the number,
 * flag and duration fields are non-nullable.
 */
data class EligibleAdContextModel(
    @field:JsonKey("story_id")
    val storyId: String?,
    @field:JsonKey("show_id")
    val showId: String?,
    @field:JsonKey("topic_id")
    val topic_id: String?,
    @field:JsonKey("natural_sequence_number")
    val naturalSequenceNumber: Int,
    @field:JsonKey("next_ptr")
    val nextPtr: Int,
    @field:JsonKey("is_unlocked")
    val isUnlocked: Boolean,
    @field:JsonKey("is_next_story_available")
    val isLastStory: Boolean,
    @field:JsonKey("in_daily_schedule")
    val existsInDailySchedule: Boolean,
    @field:JsonKey("listened_story_duration")
    val lastSeekValue: Long,

    )
