/*
 * Carries a book id and a nullable image URL, both required, while quoteShareModel defaults to
 * null.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.QuoteShareModel

data class OpenQuoteShareFragment(
    var quoteShareModel: QuoteShareModel? = null,
    var bookId: String,
    var bookImageUrl: String?
)
