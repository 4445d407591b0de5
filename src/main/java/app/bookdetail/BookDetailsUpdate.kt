package app.bookdetail

import app.chapter.ReaderProgressWithLastRead
import com.prinelix.novel.app.models.BookModel

/**
 * Emits content with no chapters yet: index 0, no URLs, no payment offer, hasMoreChapters false.
 * Null metadata leaves both progress fields null.
 */
fun BookDetailsUpdate(vm: ComicReaderViewModel, bookModel: BookModel, metadata: ReaderProgressWithLastRead?) {
    vm.uiState.value = BookReaderState.ContentReady(
        bookModel = bookModel,
        chapters = listOf(),
        currentIndex = 0,
        nextUrl = null,
        prevUrl = null,
        initialPage = vm.currentPage,
        paymentOffer = null,
        hasMoreChapters = false,
        noMoreChapters = vm.lastSyncTime,
        currentPage = metadata?.progress,
        lastReadChapterId = metadata?.lastReadChapterId,
        placements = null,
        null,
        false,
        false,
    )
}
