/*
 * Carries a book and a TopSourceModel, both nullable and each defaulting to null.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.TopSourceModel

data class PlayBookEvent(
    val bookModel: BookModel? = null,
    val sourceModel: TopSourceModel? = null
)
