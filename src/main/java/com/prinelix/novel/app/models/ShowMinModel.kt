package com.prinelix.novel.app.models

import bd.JsonKey
import java.io.Serializable

/**
 * Java serialization also writes the nested UserModel and StoryStats values, so those types must
 * be Serializable too. Only authorModel may be omitted when constructing.
 */
data class ShowMinModel(
    @field:JsonKey("sort_order") var sortOrder: String,
    @field:JsonKey("show_id") var showId: String,
    @field:JsonKey("show_name") var showName: String,
    @field:JsonKey("show_episode_count") var showEpisodeCount: Int,
    @field:JsonKey("completed") var isCompleted: Boolean,
    @field:JsonKey("is_audiobook") var isAudioBook: Boolean,
    @field:JsonKey("show_image_url") var showImageUrl: String?,
    @field:JsonKey("user_model") var userModel: UserModel,
    @field:JsonKey("story_stats") var storyStats: StoryStats,
    @field:JsonKey("author_info") var authorModel: UserModel? = null,
) : Serializable
