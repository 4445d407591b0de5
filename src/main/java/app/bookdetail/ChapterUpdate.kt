package app.bookdetail

import app.chapter.ReaderProgressWithLastRead
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModelWrapper

/**
 * The chapter list is copied with toList, so later changes to vm.chapters do not alter this state.
 * hasMore is true only when nextUrl is non-null. Null metadata leaves both progress fields
 * null.
 */
fun ChapterUpdate(
    vm: ComicReaderViewModel,
    bookModel: BookModel,
    index: Int,
    wrapper: ChapterModelWrapper,
    metadata: ReaderProgressWithLastRead?
) {
    vm._uiState.value = BookReaderState.ContentReady(
        bookModel = bookModel,
        episodes = vm.chapters.toList(),
        scrollToPosition = index,
        nextUrl = vm.nextUrl,
        prevUrl = vm.prevUrl,
        lastSequenceNumber = vm.currentPage,
        paymentOffer = wrapper.paymentOffer,
        hasMore = vm.nextUrl != null,
        scrollEpoch = vm.lastSyncTime,
        comicReaderProgressList = metadata?.progress,
        lastReadChapterIdFromDb = metadata?.lastReadChapterId,
        bannerPlacements = wrapper.bannerPlacements,
        rawAdsData = null,
        isLoadingPreviousPage = false,
        isLoadingNextPage = false,
    )
}
