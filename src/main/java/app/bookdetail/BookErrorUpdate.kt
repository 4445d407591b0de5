/*
 * Replaces the view model's UI state with an error state carrying a fixed message.
 */
package app.bookdetail

fun BookErrorUpdate(vm: ComicReaderViewModel) {
    vm._uiState.value = BookReaderState.ErrorState("Failed to load comic details")
}
