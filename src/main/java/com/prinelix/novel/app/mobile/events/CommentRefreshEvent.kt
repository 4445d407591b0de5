/*
 * Pairs a non-null comment list with the non-null story it belongs to.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.StoryModel

data class CommentRefreshEvent(
    var list: List<CommentModel>,
    var storyModel: StoryModel
)
