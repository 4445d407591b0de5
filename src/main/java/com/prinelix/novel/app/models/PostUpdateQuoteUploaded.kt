package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * Post for an uploaded quote. Unlike the rated and reading posts, stats is non-null here.
 */
data class PostUpdateQuoteUploaded(
    @field:JsonKey("post_id")
    val postId: String,
    @field:JsonKey("from_user")
    val fromUser: UserModel,
    @field:JsonKey("quote_info")
    val shareQuote: QuoteModel,
    @field:JsonKey("show_info")
    val quoteShowModel: StoryModel,
    @field:JsonKey("stats")
    val postStats: StoryStats,
    @field:JsonKey("create_time")
    val createTime: String,
): Data()
