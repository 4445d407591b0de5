/*
 * Wraps a non-null comment model in a field that can be reassigned.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.CommentModel

data class BookCommentEditEvent(var commentModel: CommentModel)
