package app.bookdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import app.chapter.ChapterMetadata
import app.chapter.ReaderProgressWithLastRead
import app.share.isNotEmptyList
import app.share.printStackTraceIf
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.models.ChapterModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Keeps the reader's chapter rows and UI state. Uncaught coroutine failures end up in ErrorState
 * through ErrorHandler.
 */
class ComicReaderViewModel : ViewModel() {

    private val _uiState = MutableLiveData<BookReaderState>()
    private var allChapterModels = arrayListOf<ViewTypeItem>()

    private var currentPage: Int = 1

    private suspend fun loadChapterPage(
        chapterLiveData: LiveData<ChapterMetadata?>,
        readerProgressLiveData: LiveData<ReaderProgressWithLastRead?>,
        currentPage: Int?,
        currentState: BookReaderState.ContentReady,
        bookId: String
    ) {
        // Takes the first value the LiveData emits. Any failure counts as "no chapter data" and
        // never aborts the load.
        val chapterResult = try {
            chapterLiveData
                .asFlow()
                .first()
        } catch (e: Exception) {
            null
        }

        val progressResult = try {
            readerProgressLiveData
                .asFlow()
                .first()
        } catch (e: Exception) {
            null
        }

        // Stays at its old value when no chapter data or pageCount is available.
        this.currentPage = chapterResult?.pageCount ?: this.currentPage

        val hasOwnedPlan = progressResult != null && progressResult.progress.isNotEmptyList()
        // Defaults to 20 and never goes below 1, so computePageCount never gets a zero or negative
        // size.
        val pageSize = (currentState.bookModel.pageSize ?: 20).coerceAtLeast(1)
        val sanitizedRequestedPage = currentPage?.takeIf { it > 0 }
        // Priority: positive requested page, then positive chapter pageCount, then positive
        // lastSequenceNumber, then 1. Example: requested 0, pageCount 3 gives 3.
        val basePage = sanitizedRequestedPage
            ?: chapterResult?.pageCount?.takeIf { it > 0 }
            ?: currentState.lastSequenceNumber.takeIf { it > 0 }
            ?: 1
        val effectivePageCount = computePageCount(basePage, pageSize)
        val response = try {
            fetchChapter(
                bookId = bookId,
                pageCount = effectivePageCount,
                hasOwnedPlan = !hasOwnedPlan
            )
        } catch (e: Exception) {
            null
        } ?: run {
            withContext(Dispatchers.Main) { _uiState.updateStateForBook(bookId, progressResult) }
            return
        }
        val newChapters = response.listOfChapters.orEmpty()
        // No chapters returned still refreshes banners from the response.
        if (newChapters.isEmpty()) {
            withContext(Dispatchers.Main) { _uiState.updateStateWithBanners(bookId, progressResult, response) }
            return
        }
        // Chapters without an id are dropped. On a duplicate id the later chapter wins.
        val uniqueNewChapters = buildMap {
            for (chapter in newChapters) {
                val chapterId = chapter.chapterId ?: continue
                put(chapterId, chapter)
            }
        }
        // Swap already loaded chapters for their freshly fetched versions
        for (i in allChapterModels.indices) {
            val existingChapter = allChapterModels[i]
            // Only ChapterModel rows with a matching id are replaced. Positions and other row
            // types stay as they are, and unmatched new chapters are not appended.
            if(existingChapter is ChapterModel) {
                existingChapter.chapterId?.let { chapterId ->
                    uniqueNewChapters[chapterId]?.let { newChapter ->
                        allChapterModels[i] = newChapter
                    }
                }
            }
        }

        // LiveData updates happen on the main dispatcher.
        withContext(Dispatchers.Main) {
            _uiState.updateStateWithPlan(bookId, progressResult, response)
        }
    }

    /**
     * Reports the exception message, or "Unknown error" when it is null.
     */
    class ErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val viewModel: ComicReaderViewModel
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            printStackTraceIf(exception, false)
            viewModel._uiState.value = BookReaderState.ErrorState(exception.message ?: "Unknown error")
        }
    }
}
