package com.prinelix.novel.app.models

import bd.c_2

/**
 * Mirrors PostUpdateOfficialQuoteShare, but holds a CommentModel review instead of a quote.
 */
data class PostUpdateOfficialReviewShare(
    @c_2("post_id")
    val postId: String,
    @c_2("from_user")
    val fromUser: UserModel,
    @c_2("user_review")
    val userReview: CommentModel,
    @c_2("show_info")
    val ratedShowModel: StoryModel,
    @c_2("stats")
    val postStats: StoryStats,
    @c_2("create_time")
    val createTime:String
):Data()
