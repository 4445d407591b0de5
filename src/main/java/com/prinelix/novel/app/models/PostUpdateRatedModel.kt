/*
 * Models a feed post in which a user rated a story, with the story under show_info and the review
 * under user_review.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * The stats value may be missing from the JSON, so postStats is nullable.
 */
data class PostUpdateRatedModel(
    @field:SerializedName("post_id")
    val postId: String,
    @field:SerializedName("from_user")
    val fromUser: UserModel,
    @field:SerializedName("show_info")
    val readShow: StoryModel,
    @field:SerializedName("user_review")
    val givenReview: CommentModel,
    @field:SerializedName("stats")
    val postStats: StoryStats?,
    @field:SerializedName("create_time")
    val createTime: String
): Data()
