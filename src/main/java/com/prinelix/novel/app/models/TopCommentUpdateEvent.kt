/*
 * Carries a chapter's updated top comments and a position; the comment list and the chapter id may
 * be null.
 */
package com.prinelix.novel.app.models

import java.util.ArrayList

data class TopCommentUpdateEvent(val comments: ArrayList<CommentModel>?, val chapterId: String?, val position: Int)
