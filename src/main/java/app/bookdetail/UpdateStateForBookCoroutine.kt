/*
 * Refreshes the reading-progress fields of the ready state for one book.
 */
package app.bookdetail

import app.chapter.ReaderProgressWithLastRead

/**
Adjust the content according to the user history.
 */
internal suspend fun ComicReaderViewModel.updateStateForBookCoroutine(
    bookId: String,
    status: ReaderProgressWithLastRead?,
) {
    // Returns without change unless the state is ready and belongs to bookId.
    val content = _uiState.value as? BookReaderState.ContentReady ?: return
    if (content.bookModel.bookId != bookId) return

    // A null status clears both progress fields.
    _uiState.value = content.copy(
        lastSequenceNumber = currentPage,
        scrollEpoch = content.scrollEpoch,
        comicReaderProgressList = status?.progress,
        lastReadChapterIdFromDb = status?.lastReadChapterId
    )
}
