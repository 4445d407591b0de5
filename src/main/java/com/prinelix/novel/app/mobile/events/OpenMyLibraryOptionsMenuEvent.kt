package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.StoryModel

/**
 * Both default to null, so the receiver may get either, both, or neither.
 */
data class OpenMyLibraryOptionsMenuEvent(
    var showModel: StoryModel? = null,
    var bookModel: BookModel? = null
)
