/*
 * Event payload holding an optional BookModel, null unless a caller passes one.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BookModel

data class OpenReadAllCommentsNovelFragment(
    val bookModel: BookModel? = null
)
