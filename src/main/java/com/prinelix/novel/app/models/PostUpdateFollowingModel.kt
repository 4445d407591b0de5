package com.prinelix.novel.app.models

import bd.c_2

/**
 * Only postStats is nullable here; the other five fields are declared non-null.
 */
data class PostUpdateFollowingModel(
    @c_2("post_id")
    val postId: String,
    @c_2("from_user")
    val fromUser: UserModel,
    @c_2("user_info")
    val subjectUser: UserModel,
    @c_2("follower_top_shows")
    val listOfTopShows: List<StoryModel>,
    @c_2("stats")
    val postStats: StoryStats?,
    @c_2("create_time")
    val createTime:String
):Data()
