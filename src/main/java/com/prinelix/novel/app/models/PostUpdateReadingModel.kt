/*
 * Models a feed post showing that a user is reading a story, with no review or quote, only the
 * story and optional stats.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PostUpdateReadingModel(
    @field:SerializedName("post_id")
    val postId: String,
    @field:SerializedName("from_user")
    val fromUser: UserModel,
    @field:SerializedName("show_info")
    val readShow: StoryModel,
    @field:SerializedName("stats")
    val postStats: StoryStats?,
    @field:SerializedName("create_time")
    val createTime: String
): Data()
