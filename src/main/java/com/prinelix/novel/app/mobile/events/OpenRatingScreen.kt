/*
 * Carries a nullable StoryModel ahead of the fields that OpenRatingNovelScreen also holds.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.StoryModel

data class OpenRatingScreen(
    var showModel: StoryModel?,
    var commentModel: CommentModel?,
    var source: String,
    var sendEvent: Boolean,
    val fromAction: Boolean?,
    var bookModel: BookModel? = null
)
