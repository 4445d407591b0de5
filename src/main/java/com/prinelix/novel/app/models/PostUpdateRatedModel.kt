package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * Pairs the show with the user's review. Stats may be null, so check before use.
 */
data class PostUpdateRatedModel(
    @field:JsonKey("post_id")
    val postId: String,
    @field:JsonKey("from_user")
    val fromUser: UserModel,
    @field:JsonKey("show_info")
    val readShow: StoryModel,
    @field:JsonKey("user_review")
    val givenReview: CommentModel,
    @field:JsonKey("stats")
    val postStats: StoryStats?,
    @field:JsonKey("create_time")
    val createTime: String
): Data()
