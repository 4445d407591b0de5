package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * The fields are private, so callers can build this model but cannot read its values back as
 * properties.
 */
data class PostStoryDeleteModel(
    @JsonKey("is_disabled")
    private val isDisabled: Boolean,
    @JsonKey("story_id")
    private val storyId: String,
    @JsonKey("show_id")
    private val showId: String
)
