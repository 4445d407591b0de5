package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BookModel

/**
 * bookModel is nullable, so every receiver has to handle a null book.
 */
data class RemoveComicFromLibraryEvent(val bookModel: BookModel?)
