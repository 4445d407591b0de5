/*
 * A value object holding the arguments for a comments sheet: a chapter and book, optional comment
 * and reply ids, a campaign id, a keyboard flag, a preselected emoji, a top-source model, a
 * position and an activity name that defaults to FolioActivity.TAG. Each secondary constructor
 * sets every field it does not take to the same value as the primary defaults. This lets callers
 * pick the overload that matches what they hold.
 */
package com.prinelix.novel.app.common.model

import com.prinelix.novel.app.folioreader.ui.activity.FolioActivity
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.TopSourceModel

data class OpenCommentsSheet @JvmOverloads constructor(
    var chapterModel: ChapterModel?,
    val commentId: String? = null,
    val replyCommentId: String? = null,
    val bookModel: BookModel? = null,

    val campaignId: String? = null,
    val shouldOpenKeyboard: Boolean? = false,
    val userSelectedEmoji: String? = null,
    val topSourceModel: TopSourceModel? = null,
    val position: Int? = -1,
    val activityName: String = FolioActivity.TAG
) {
    /**
     * Requires a non-null topSourceModel and sets no comment targets, so it keeps the keyboard
     * flag false and position -1.
     */
    constructor(
        chapterModel: ChapterModel?,
        bookModel: BookModel?,
        topSourceModel: TopSourceModel,
        activityName: String = FolioActivity.TAG
    ) : this(
        chapterModel = chapterModel,
        commentId = null,
        replyCommentId = null,
        bookModel = bookModel,
        campaignId = null,
        shouldOpenKeyboard = false,
        userSelectedEmoji = null,
        topSourceModel = topSourceModel,
        position = -1,
        activityName = activityName
    )

    /**
     * Same as the overload above, but the caller also sets shouldOpenKeyboard and
     * userSelectedEmoji; position still stays -1.
     */
    constructor(
        chapterModel: ChapterModel?,
        bookModel: BookModel?,
        topSourceModel: TopSourceModel,
        shouldOpenKeyboard: Boolean,
        userSelectedEmoji: String?,
        activityName: String = FolioActivity.TAG
    ) : this(
        chapterModel = chapterModel,
        commentId = null,
        replyCommentId = null,
        bookModel = bookModel,
        campaignId = null,
        shouldOpenKeyboard = shouldOpenKeyboard,
        userSelectedEmoji = userSelectedEmoji,
        topSourceModel = topSourceModel,
        position = -1,
        activityName = activityName
    )

    /**
     * Like the previous overload but passes the caller's position, which may be null, instead of
     * -1.
     */
    constructor(
        chapterModel: ChapterModel?,
        bookModel: BookModel?,
        topSourceModel: TopSourceModel,
        shouldOpenKeyboard: Boolean,
        userSelectedEmoji: String?,
        position: Int?,
        activityName: String = FolioActivity.TAG
    ) : this(
        chapterModel = chapterModel,
        commentId = null,
        replyCommentId = null,
        bookModel = bookModel,
        campaignId = null,
        shouldOpenKeyboard = shouldOpenKeyboard,
        userSelectedEmoji = userSelectedEmoji,
        topSourceModel = topSourceModel,
        position = position,
        activityName = activityName
    )
}
