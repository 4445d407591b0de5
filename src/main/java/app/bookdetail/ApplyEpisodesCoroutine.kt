/*
 * Publishes a freshly loaded chapter page into the reader's UI state, then posts the
 * content-loaded event.
 */
package app.bookdetail

import app.chapter.ReaderProgressWithLastRead
import com.prinelix.novel.app.models.ChapterModelWrapper

/**
Edit the content, so components will have it all.
 */
internal suspend fun ComicReaderViewModel.applyEpisodesCoroutine(
    content: BookReaderState.ContentReady,
    wrapper: ChapterModelWrapper,
    status: ReaderProgressWithLastRead?,
    pos: Int,
) {
    // Chapters, urls and scrollEpoch come from view-model fields that loadEpisodesCoroutine sets
    // first; hasMore is true exactly when nextUrl is non-null, and a null offer, banner list or
    // status keeps the existing values.
    _uiState.value = content.copy(
        episodes = chapters.toList(),
        nextUrl = nextUrl,
        prevUrl = prevUrl,
        hasMore = nextUrl != null,
        scrollToPosition = pos,
        lastSequenceNumber = content.lastSequenceNumber,
        paymentOffer = wrapper.paymentOffer ?: content.paymentOffer,
        scrollEpoch = lastSyncTime,
        isLoadingNextPage = false,
        isLoadingPreviousPage = false,

        // Update progress keys, falling back to the current state
        comicReaderProgressList = status?.progress ?: content.comicReaderProgressList,
        lastReadChapterIdFromDb = status?.lastReadChapterId ?: content.lastReadChapterIdFromDb,
        bannerPlacements = wrapper.bannerPlacements ?: content.bannerPlacements,
        rawAdsData = content.rawAdsData,
    )
    // Posted after the state assignment.
    postContentLoadedCoroutine()
}
