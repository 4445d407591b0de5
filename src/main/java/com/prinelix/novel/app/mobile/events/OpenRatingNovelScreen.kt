/*
 * Bundles a nullable comment, a source and a sendEvent flag with a nullable book.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.CommentModel

data class OpenRatingNovelScreen(
    var commentModel: CommentModel?,
    var source: String,
    var sendEvent: Boolean,
    val fromAction: Boolean?,
    var bookModel: BookModel? = null
)
