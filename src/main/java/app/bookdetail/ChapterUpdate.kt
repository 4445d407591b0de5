package app.bookdetail

import app.chapter.ReaderProgressWithLastRead
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModelWrapper

/**
 * The chapter list is copied with toList, so later changes to vm.chapters do not alter this state.
 * hasMoreChapters is true only when nextUrl is non-null. Null metadata leaves both progress fields
 * null.
 */
fun ChapterUpdate(
    vm: ComicReaderViewModel,
    bookModel: BookModel,
    index: Int,
    wrapper: ChapterModelWrapper,
    metadata: ReaderProgressWithLastRead?
) {
    vm.uiState.value = BookReaderState.ContentReady(
        bookModel = bookModel,
        chapters = vm.chapters.toList(),
        currentIndex = index,
        nextUrl = vm.nextUrl,
        prevUrl = vm.prevUrl,
        initialPage = vm.currentPage,
        paymentOffer = wrapper.paymentOffer,
        hasMoreChapters = vm.nextUrl != null,
        noMoreChapters = vm.lastSyncTime,
        currentPage = metadata?.progress,
        lastReadChapterId = metadata?.lastReadChapterId,
        placements = wrapper.bannerPlacements,
        null,
        false,
        false,
    )
}
