package app.bookdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import app.chapter.ReaderProgressWithLastRead
import app.share.isNotEmpty
import app.share.isNotEmptyList
import com.prinelix.novel.app.shared.indexOfChapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
Load the chapter page for the requested index, using the stored reading progress.
 */
internal suspend fun ComicReaderViewModel.loadEpisodesCoroutine(
    content: BookReaderState.ContentReady,
    progressData: LiveData<ReaderProgressWithLastRead?>,
    index: Int,
) {
    // Without a book id nothing loads and no event is posted.
    val bookId = content.bookModel.bookId ?: return
    // Page size defaults to 20 and is never below 1.
    val myPageSize = (content.bookModel.pageSize ?: 20).coerceAtLeast(1)

    // Await latest DB progress
    val status: ReaderProgressWithLastRead? = try {
        // Takes the first emitted value; any failure counts as no stored progress.
        progressData.asFlow().first()
    } catch (e: Exception) {
        null
    }
    // Sync is requested only when no stored progress list exists.
    val syncData = !(status != null && status.progress.isNotEmptyList())

    // normalize index to 1-based stored position
    val indexPrimary = index.coerceAtLeast(1)
    val page = computePageCount(indexPrimary, myPageSize)

    // Fetch remote chapters
    val wrapper = fetchChapter(bookId, page, syncData)

    // A null result means the fetch failed; the current state is left unchanged.
    if (wrapper == null) {
        // report the failure
        events.emit(BookReaderEvent.ErrorEvent("Failed to load episodes"))

        // notify listeners on the main thread
        withContext(Dispatchers.Main) {
            postContentLoadedCoroutine()
        }
        return
    }

    // Update logic fields
    val newList = wrapper.listOfChapters ?: emptyList()
    chapters = newList.toMutableList()
    // Empty urls become null, so hasMore turns false.
    nextUrl = wrapper.nextUrl.takeIf { it.isNotEmpty() }
    prevUrl = wrapper.prevUrl.takeIf { it.isNotEmpty() }

    // A negative lookup result becomes position 0.
    val idx = newList.indexOfChapter(indexPrimary).coerceAtLeast(0)

    // advance the scroll epoch
    lastSyncTime = lastSyncTime + 1L
    // lastSyncTime is bumped first, so the new state carries a new scrollEpoch.
    withContext(Dispatchers.Main) {
        applyEpisodesCoroutine(content, wrapper, status, idx)
        // update UI state on Main
    }
}
