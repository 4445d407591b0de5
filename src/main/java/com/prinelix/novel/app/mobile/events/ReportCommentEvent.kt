/*
 * Bundles a comment, its Int position and two strings, source and acknowledgementMessage, all
 * immutable.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.CommentModel

data class ReportCommentEvent(
    val source: String,
    val commentModel: CommentModel,
    val position: Int,
    val acknowledgementMessage: String
)
