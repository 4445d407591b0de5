/*
 * Sets the UI state to HeaderLoaded for the book, with flag false, unlike BookSuccessUpdate.
 */
package app.bookdetail

import com.prinelix.novel.app.models.BookModel

fun CachedBookUpdate(vm: ComicReaderViewModel, bookModel: BookModel) {
    vm._uiState.value = BookReaderState.HeaderLoaded(bookModel, false)
}
