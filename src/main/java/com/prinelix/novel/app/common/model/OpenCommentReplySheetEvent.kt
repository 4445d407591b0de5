/*
 * Bundles the data for opening a reply sheet on a chapter comment: the parent comment and its list
 * position, plus optional reply target, book, campaign, hashtag and source.
 */
package com.prinelix.novel.app.common.model

import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.TopSourceModel

data class OpenCommentReplySheetEvent @JvmOverloads constructor(
    var currentComic: ChapterModel,
    var parentComment: CommentModel,
    val parentCommentPosition: Int,
    val topSourceModel: TopSourceModel?,
    val selectedReplyCommentId: String? = null,
    val deepLinkComicModel: BookModel? = null,
    val campaignId: String? = null,
    val openReplyBox: Boolean = false,
    val hashtag: String? = null,
    val source: String? = null,
)
