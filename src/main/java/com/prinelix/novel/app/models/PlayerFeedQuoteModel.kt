/*
 * Gson-mapped feed entry pairing a quote's info with a show's info.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlayerFeedQuoteModel(
    @SerializedName("quote_info")
    val quoteInfo: QuoteModel,
    @SerializedName("show_info")
    val showInfo: StoryModel
) : Data()
