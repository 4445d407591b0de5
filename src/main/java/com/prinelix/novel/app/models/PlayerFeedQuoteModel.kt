package com.prinelix.novel.app.models

import bd.c_2

/**
 * Both parts are non-null, and data-class equality compares the quote and the show together.
 */
data class PlayerFeedQuoteModel(
    @c_2("quote_info")
    val quoteInfo: QuoteModel,
    @c_2("show_info")
    val showInfo: StoryModel
) : Data()
