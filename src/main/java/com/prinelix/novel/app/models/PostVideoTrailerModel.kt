package com.prinelix.novel.app.models

import bd.c_2

/**
 * Only the stats may be null. The trailer, create time and description stay reassignable.
 */
data class PostVideoTrailerModel(
    @c_2(
        "post_id"
    ) val postId: String,
    @c_2(
        "from_user"
    ) val fromUser: UserModel,
    @c_2(
        "trailer_model"
    ) var trailerModel: PostVideoModel,
    @c_2(
        "stats"
    ) val postStats: StoryStats?,
    @c_2(
        "create_time"
    ) var createTime: String,
    @c_2(
        "description"
    ) var description: String
): Data()
