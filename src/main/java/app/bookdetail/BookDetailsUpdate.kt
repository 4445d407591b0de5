package app.bookdetail

import app.chapter.ReaderProgressWithLastRead
import com.prinelix.novel.app.models.BookModel

/**
 * Emits content with no chapters yet: index 0, no URLs, no payment offer, hasMore false.
 * Null metadata leaves both progress fields null.
 */
fun BookDetailsUpdate(vm: ComicReaderViewModel, bookModel: BookModel, metadata: ReaderProgressWithLastRead?) {
    vm._uiState.value = BookReaderState.ContentReady(
        bookModel = bookModel,
        episodes = listOf(),
        scrollToPosition = 0,
        nextUrl = null,
        prevUrl = null,
        lastSequenceNumber = vm.currentPage,
        paymentOffer = null,
        hasMore = false,
        scrollEpoch = vm.lastSyncTime,
        comicReaderProgressList = metadata?.progress,
        lastReadChapterIdFromDb = metadata?.lastReadChapterId,
        bannerPlacements = null,
        rawAdsData = null,
        isLoadingPreviousPage = false,
        isLoadingNextPage = false,
    )
}
