package com.prinelix.novel.app.models

import bd.c_2

/**
 * Every field is non-null here, postStats included, unlike PostUpdateFollowingModel.
 */
data class PostUpdateOfficialQuoteShare(
    @c_2("post_id")
    val postId: String,
    @c_2("from_user")
    val fromUser: UserModel,
    @c_2("quote_info")
    val shareQuote: QuoteModel,
    @c_2("show_info")
    val quoteShowModel: StoryModel,
    @c_2("stats")
    val postStats: StoryStats,
    @c_2("create_time")
    val createTime:String
):Data()
