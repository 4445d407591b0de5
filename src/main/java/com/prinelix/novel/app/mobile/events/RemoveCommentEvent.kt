/*
 * Pairs a comment with an Int position; as a data class, equality compares both fields.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.CommentModel

data class RemoveCommentEvent(val commentModel: CommentModel, val position: Int)
