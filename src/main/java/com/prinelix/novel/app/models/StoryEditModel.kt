package com.prinelix.novel.app.models

import bd.c_2

/**
 * Only imageUrl and description may be null; no property has a default, so every value must be
 * supplied.
 */
data class StoryEditModel (
    @field:c_2("story_id")
    var storyId: String,
    @field:c_2("image_s3_unique_key")
    var imageUrl: String?,
    @field:c_2("story_title")
    var storyTitle: String,
    @field:c_2("show_id")
    var showId: String,
    @field:c_2("previous_show_id")
    var previousShowId: String,
    @field:c_2("story_desc")
    var description: String?,
    @field:c_2("hash_tags")
    var hashtags: String
)
