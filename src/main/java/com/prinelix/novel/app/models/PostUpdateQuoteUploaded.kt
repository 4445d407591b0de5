/*
 * Models a feed post in which a user shared a quote from a story, filled by Gson from JSON keys
 * such as post_id and quote_info.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Unlike the rated and reading posts, stats is declared non-null here.
 */
data class PostUpdateQuoteUploaded(
    @field:SerializedName("post_id")
    val postId: String,
    @field:SerializedName("from_user")
    val fromUser: UserModel,
    @field:SerializedName("quote_info")
    val shareQuote: QuoteModel,
    @field:SerializedName("show_info")
    val quoteShowModel: StoryModel,
    @field:SerializedName("stats")
    val postStats: StoryStats,
    @field:SerializedName("create_time")
    val createTime: String,
): Data()
