/*
 * Sets the UI state to HeaderLoaded for the book, with flag true, unlike CachedBookUpdate.
 */
package app.bookdetail

import com.prinelix.novel.app.models.BookModel

fun BookSuccessUpdate(vm: ComicReaderViewModel, bookModel: BookModel) {
    vm._uiState.value = BookReaderState.HeaderLoaded(bookModel, true)
}
