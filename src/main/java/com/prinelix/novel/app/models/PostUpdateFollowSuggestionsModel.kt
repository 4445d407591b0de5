/*
 * Data payload for follow_suggestions posts: the post id, its stats, and a suggested user list
 * that may be absent.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PostUpdateFollowSuggestionsModel(
    @SerializedName("post_id")
    val postId: String,
    @SerializedName("recommended_followers")
    val recommendedFollowersList: List<UserModel>?,
    @SerializedName("stats")
    val postStats: StoryStats
) : Data()
