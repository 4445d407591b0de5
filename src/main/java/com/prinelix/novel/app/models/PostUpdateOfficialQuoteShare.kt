/*
 * Gson model for a feed post sharing a quote, with its show, the sharing user, stats and a
 * creation time string.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Stats here is non-nullable, unlike in the following post.
 */
data class PostUpdateOfficialQuoteShare(
    @SerializedName("post_id")
    val postId: String,
    @SerializedName("from_user")
    val fromUser: UserModel,
    @SerializedName("quote_info")
    val shareQuote: QuoteModel,
    @SerializedName("show_info")
    val quoteShowModel: StoryModel,
    @SerializedName("stats")
    val postStats: StoryStats,
    @SerializedName("create_time")
    val createTime:String
):Data()
