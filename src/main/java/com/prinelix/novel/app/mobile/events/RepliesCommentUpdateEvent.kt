/*
 * Two immutable Boolean flags plus a reassignable, nullable comment, so readers must handle null.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.CommentModel

data class RepliesCommentUpdateEvent(val isDelete: Boolean, val isEdit: Boolean, var comment: CommentModel?)
