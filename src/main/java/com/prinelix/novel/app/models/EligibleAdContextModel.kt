/*
 * Holds the ad-eligibility context for one story position, filled by Gson from the JSON keys named
 * in each field's SerializedName annotation.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key decides the value: isLastStory holds is_next_story_available and lastSeekValue
 * holds listened_story_duration; only the three ids are nullable.
 */
data class EligibleAdContextModel(
    @field:SerializedName("story_id")
    val storyId: String?,
    @field:SerializedName("show_id")
    val showId: String?,
    @field:SerializedName("topic_id")
    val topic_id: String?,
    @field:SerializedName("natural_sequence_number")
    val naturalSequenceNumber: Int,
    @field:SerializedName("next_ptr")
    val nextPtr: Int,
    @field:SerializedName("is_unlocked")
    val isUnlocked: Boolean,
    @field:SerializedName("is_next_story_available")
    val isLastStory: Boolean,
    @field:SerializedName("in_daily_schedule")
    val existsInDailySchedule: Boolean,
    @field:SerializedName("listened_story_duration")
    val lastSeekValue: Long,

    )
