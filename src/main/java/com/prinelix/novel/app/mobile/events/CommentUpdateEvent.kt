/*
 * Describes a comment change through delete, edit and review-added flags.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.CommentModel

data class CommentUpdateEvent(
    val isDelete: Boolean,
    val isEdit: Boolean,
    var comment: CommentModel?,
    val isReviewAdded: Boolean = false
)
