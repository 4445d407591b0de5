/*
 * Holds context for showing replies under one required parent comment; other fields are mutable
 * and may be null, and the book fields default to null and false.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.StoryModel

data class OpenCommentRepliesPageEvent(
    var currentStory: StoryModel?,
    var comments: List<CommentModel>?,
    var replyMode: Boolean,
    var parentComment: CommentModel,
    var entityType: String,
    var postId: String?,
    var bookModel: BookModel? = null,
    var isFromBook: Boolean = false,
)
