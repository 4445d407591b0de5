/*
 * Gson-mapped is_disabled flag for a story and its show; its fields are private to callers.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PostStoryDeleteModel(
    @SerializedName("is_disabled")
    private val isDisabled: Boolean,
    @SerializedName("story_id")
    private val storyId: String,
    @SerializedName("show_id")
    private val showId: String
)
