/*
 * Refreshes the progress fields and banner placements of the ready state for one book.
 */
package app.bookdetail

import app.chapter.ReaderProgressWithLastRead
import com.prinelix.novel.app.models.ChapterModelWrapper

/**
Adjust content state according to relevant banners.
 */
internal suspend fun ComicReaderViewModel.updateStateWithBannersCoroutine(
    bookId: String,
    status: ReaderProgressWithLastRead?,
    wrapper: ChapterModelWrapper,
) {
    // Stops unless a ready state for bookId is showing.
    val content = _uiState.value as? BookReaderState.ContentReady ?: return
    if (content.bookModel.bookId != bookId) return

    // A null status clears progress, but null banners keep the current placements; scrollEpoch is
    // copied unchanged.
    _uiState.value = content.copy(
        lastSequenceNumber = currentPage,
        scrollEpoch = content.scrollEpoch,
        comicReaderProgressList = status?.progress,
        lastReadChapterIdFromDb = status?.lastReadChapterId,
        bannerPlacements = wrapper.bannerPlacements ?: content.bannerPlacements
    )
}
