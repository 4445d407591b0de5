package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * Used for "follow_suggestions" posts. The follower list is nullable, but stats is not.
 */
data class PostUpdateFollowSuggestionsModel(
    @JsonKey("post_id")
    val postId: String,
    @JsonKey("recommended_followers")
    val recommendedFollowersList: List<UserModel>?,
    @JsonKey("stats")
    val postStats: StoryStats
) : Data()
