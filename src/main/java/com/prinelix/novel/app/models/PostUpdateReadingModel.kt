package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * Same fields as the rated post but with no review. Stats may be null.
 */
data class PostUpdateReadingModel(
    @field:JsonKey("post_id")
    val postId: String,
    @field:JsonKey("from_user")
    val fromUser: UserModel,
    @field:JsonKey("show_info")
    val readShow: StoryModel,
    @field:JsonKey("stats")
    val postStats: StoryStats?,
    @field:JsonKey("create_time")
    val createTime: String
): Data()
