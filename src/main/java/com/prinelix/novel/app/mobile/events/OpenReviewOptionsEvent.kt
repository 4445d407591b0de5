/*
 * Event payload for a review's options request: the comment, its story, book and post context,
 * ownership and reply flags, and an anchor view.
 */
package com.prinelix.novel.app.mobile.events

import android.view.View
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.StoryModel

/**
 * anchorView and parentCommentModel have no defaults yet follow defaulted parameters, so callers
 * must name them or pass every earlier argument.
 */
data class OpenReviewOptionsEvent(
    var commentModel: CommentModel?,
    var showModel: StoryModel?,
    var selfReview: Boolean,
    var postId: String?,
    var bookModel: BookModel? = null,
    var isFromReplies: Boolean = false,
    val isParent: Boolean = false,
    val anchorView : View?,
    var parentCommentModel: CommentModel?
)
