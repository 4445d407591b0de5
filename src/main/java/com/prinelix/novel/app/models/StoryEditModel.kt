/*
 * Carries the editable fields of a story as Gson maps them to JSON keys: the story id, title,
 * image key, description and hashtags, with both the current and the previous show id so a show
 * change can be expressed.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class StoryEditModel (
    @field:SerializedName("story_id")
    var storyId: String,
    @field:SerializedName("image_s3_unique_key")
    var imageUrl: String?,
    @field:SerializedName("story_title")
    var storyTitle: String,
    @field:SerializedName("show_id")
    var showId: String,
    @field:SerializedName("previous_show_id")
    var previousShowId: String,
    @field:SerializedName("story_desc")
    var description: String?,
    @field:SerializedName("hash_tags")
    var hashtags: String
)
