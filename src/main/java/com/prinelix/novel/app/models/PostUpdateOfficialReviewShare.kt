/*
 * Gson model for a feed post sharing a user's review, with the rated show, the sharing user, stats
 * and a creation time string.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * The review itself is mapped from the user_review key.
 */
data class PostUpdateOfficialReviewShare(
    @SerializedName("post_id")
    val postId: String,
    @SerializedName("from_user")
    val fromUser: UserModel,
    @SerializedName("user_review")
    val userReview: CommentModel,
    @SerializedName("show_info")
    val ratedShowModel: StoryModel,
    @SerializedName("stats")
    val postStats: StoryStats,
    @SerializedName("create_time")
    val createTime:String
):Data()
