/*
 * Refreshes the ready state for one book with the current chapters, payment offer, banners and
 * progress, and clears both page-loading flags.
 */
package app.bookdetail

import app.chapter.ReaderProgressWithLastRead
import com.prinelix.novel.app.models.ChapterModelWrapper

/**
Adjust content state according to available plans for the user.
 */
internal suspend fun ComicReaderViewModel.updateStateWithPlanCoroutine(
    bookId: String,
    status: ReaderProgressWithLastRead?,
    wrapper: ChapterModelWrapper,
) {
    // No update when another state or book is showing.
    val content = _uiState.value as? BookReaderState.ContentReady ?: return
    if (content.bookModel.bookId != bookId) return

    // Offer and banners fall back to current values when null, while a null status clears
    // progress; the scroll position is kept.
    _uiState.value = content.copy(
        episodes = chapters.toList(),
        scrollToPosition = content.scrollToPosition,
        paymentOffer = wrapper.paymentOffer ?: content.paymentOffer,
        lastSequenceNumber = currentPage,
        scrollEpoch = content.scrollEpoch,
        comicReaderProgressList = status?.progress,
        lastReadChapterIdFromDb = status?.lastReadChapterId,
        bannerPlacements = wrapper.bannerPlacements ?: content.bannerPlacements,
        isLoadingNextPage = false,
        isLoadingPreviousPage = false,
    )
}
