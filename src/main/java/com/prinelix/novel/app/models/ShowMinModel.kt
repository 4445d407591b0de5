/*
 * Holds a condensed show record that Gson fills from JSON, binding each property to its snake_case
 * key. Because it is Serializable, the nested UserModel and StoryStats must also be serializable.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only authorModel has a default value, so callers may leave it out.
 */
data class ShowMinModel(
    @field:SerializedName("sort_order") var sortOrder: String,
    @field:SerializedName("show_id") var showId: String,
    @field:SerializedName("show_name") var showName: String,
    @field:SerializedName("show_episode_count") var showEpisodeCount: Int,
    @field:SerializedName("completed") var isCompleted: Boolean,
    @field:SerializedName("is_audiobook") var isAudioBook: Boolean,
    @field:SerializedName("show_image_url") var showImageUrl: String?,
    @field:SerializedName("user_model") var userModel: UserModel,
    @field:SerializedName("story_stats") var storyStats: StoryStats,
    @field:SerializedName("author_info") var authorModel: UserModel? = null,
) : Serializable
