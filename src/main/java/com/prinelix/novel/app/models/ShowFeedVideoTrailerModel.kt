package com.prinelix.novel.app.models

import bd.c_2

/**
 * Extends Data; postStats is the only nullable field, so stats may be absent.
 */
data class ShowFeedVideoTrailerModel(
    @c_2("post_id")
    val postId: String,
    @c_2("from_user")
    val fromUser: UserModel,
    @c_2("trailer_model")
    var trailerModel:PostVideoModel,
    @c_2("stats")
    val postStats: StoryStats?,
    @c_2("create_time")
    var createTime:String,
    @c_2("description")
    var description:String
) : Data()
