package com.prinelix.novel.app.models

import bd.c_2

/**
 * Only the stats may be null. Every other field is non-null and must be supplied.
 */
data class PostUpdateUploadedModel(
    @c_2(
        "post_id"
    ) val postId: String,
    @c_2(
        "from_user"
    ) val fromUser: UserModel,
    @c_2(
        "show_info"
    ) val readShow: StoryModel,
    @c_2(
        "stats"
    ) val postStats: StoryStats?,
    @c_2(
        "create_time"
    ) val createTime: String
): Data()
