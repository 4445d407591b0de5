/*
 * Gson model for a feed post about following: the acting user, the user_info user, their top
 * shows, optional stats and a creation time string.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Only stats is declared nullable here.
 */
data class PostUpdateFollowingModel(
    @SerializedName("post_id")
    val postId: String,
    @SerializedName("from_user")
    val fromUser: UserModel,
    @SerializedName("user_info")
    val subjectUser: UserModel,
    @SerializedName("follower_top_shows")
    val listOfTopShows: List<StoryModel>,
    @SerializedName("stats")
    val postStats: StoryStats?,
    @SerializedName("create_time")
    val createTime:String
):Data()
