package app.bookdetail

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.prinelix.novel.app.common.base.BaseViewModel2
import com.prinelix.novel.app.models.BookModel
import app.share.isNotEmpty
import app.share.isNotEmptyList
import com.prinelix.novel.app.shared.indexOfChapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComicReaderViewModel(application: Application) : 
    BaseViewModel2<BookReaderState, BookReaderEvent, BookReaderAction>(application) {

    val effects = eventFlow

    private val repository : ComicReaderRepository = InitR.comicReaderRepository

    /**
     * Loads the details of a COMIC book.
     *
     * - Shows the saved or cached book first when one is available
     * - Runs the three data requests in parallel
     * - Then loads the chapters page for the fresh book data
     *
     * @param bookId Book identifier for unique ID context
     * @param savedBook Optional pre-loaded book data for instant display
     */
    override fun loadBookDetails(bookId: String, savedBook: BookModel?) {
        val chaptersData = repository.fetchChapter(bookId, pageNumber = 1)

        val dataData = comicDetailsFlow(
            bookId = bookId,
            uniqueId = hydrationDecisionMaker.setBookReaderSource(bookId),
            action = THIS_WE_GONNA_READ
        )

        // latest book data
        val extrasData = repository.fetchComic(bookId)

        viewModelScope.launch {
            // Shows the saved or cached copy first, so the screen has content while the three
            // requests run.
            val book = savedBook ?: BookCache.getBook(bookId)
            if (book != null) {
                withContext(Dispatchers.Main) { bookSuccessUpdate(book) }
            }

            val chaptersDeferred = async {
                comicWrapperLoader(chaptersData)
            }

            val dataDeferred = async {
                comicDetailsLoader(dataData)
            }

            val extrasDeferred = async {
                bookModelWrapperLoader(extrasData)
            }

            val chapterMetadata = chaptersDeferred.await()
            pages = chapterMetadata?.pageCount  ?: 0

            val data = dataDeferred.await()
            // Hydration is needed unless the progress data already has entries
            val hydrationNeeded = !(data != null && data.progress.isNotEmptyList())

            val extras = extrasDeferred.await()

            val extraBook = extras?.results
            // A missing fresh book only shows the error screen while nothing is displayed yet. If
            // a saved or cached book was already shown, it stays on screen and no error appears.
            if (extraBook == null) {
                val currentState = uiState.value
                if (currentState is BookReaderState.InitialState) {
                    withContext(Dispatchers.Main) {
                        bookErrorUpdate()
                    }
                }
                return@launch
            }

            // The fresh book is cached before the UI update, so the next load can show it straight
            // away.
            BookCache.putBook(bookId, extraBook) // persist fresh metadata
            withContext(Dispatchers.Main) { cachedBookUpdate(extraBook) }

            // Falls back to 20 when the book has no page size. pages is 0 when the chapter
            // metadata was missing.
            val pageNumber = computePageCount(pages, extraBook.pageSize ?: 20)
            // Any exception becomes null, which leads to the error branch below.
            val updatedChapters = try {
                fetchChapter(bookId, pageNumber, hydrationNeeded)
            } catch (e: Exception) {
                null
            }
            if (updatedChapters != null) {
                val newChapters = updatedChapters.listOfChapters ?: emptyList()
                chapters = newChapters.toMutableList()
                // Empty links become null, so paging treats them as "no more pages".
                nextUrl = updatedChapters.nextUrl.takeIf { it.isNotEmpty() }
                prevUrl = updatedChapters.prevUrl.takeIf { it.isNotEmpty() }
                // A negative index is clamped to 0, the first chapter.
                val currentIndex = indexOfChapter(newChapters, pages).coerceAtLeast(0)

                // Bumped on every path that replaces the chapter list.
                lastSyncTime += 1

                withContext(Dispatchers.Main) {
                    chapterUpdate(extraBook, currentIndex, updatedChapters, data)
                }
            } else {
                eventsMutable.trySend(BookReaderEvent.ErrorEvent("Failed to load episodes"))
                // Clears the old chapters and paging links, so later paging cannot follow links
                // left from an earlier load.
                chapters = arrayListOf()
                nextUrl = null
                prevUrl = null
                lastSyncTime += 1
                withContext(Dispatchers.Main) {
                    bookDetailsUpdate(extraBook, data)
                }
            }
        }
    }

    /**
     * Handles the ChapterLoadError event.
     */
    private fun onChapterLoadError(state: BookReaderState.ContentReady, errorMessage: String) {
        eventsMutable.trySend(BookReaderEvent.ErrorEvent(errorMessage))

        // Both loading flags are cleared because the error can come from either paging direction.
        uiState.value = state.copy(
            isLoadingNextPage = false,
            isLoadingPreviousPage = false
        )
    }

    /**
     * Handles the LoadNextChapters action.
     */
    private fun onLoadNextChapters(state: BookReaderState.ContentReady) {

        viewModelScope.launch {
            val url = nextUrl
            // A null or empty link means there is no next page, so hasMore is forced to false.
            if (url.isNullOrEmpty()) {
                // Edge case: user tried to load more when hasMore was false.
                // Reset the loading state.
                withContext(Dispatchers.Main) {
                    uiState.value = state.copy(
                        nextUrl = null,
                        hasMore = false,
                        isLoadingNextPage = false
                    )
                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                uiState.value = state.copy(isLoadingNextPage = true)
            }

            repository.fetchChapter(pageNumber = null, url = url)
                .onSuccess { newChapterBundle ->
                    // Append new chapters to the existing list
                    binChapters(newChapterBundle)

                    lastSyncTime += 1

                    withContext(Dispatchers.Main) {
                        // All updates copy the same captured state snapshot. toList gives the UI
                        // its own list instead of the mutable backing list.
                        uiState.value = state.copy(
                            chapters = chapters.toList(),
                            nextUrl = nextUrl,
                            hasMore = nextUrl != null,
                            paymentOffer = newChapterBundle.paymentOffer ?: state.paymentOffer,
                            contentVersion = state.contentVersion,
                            isLoadingNextPage = false
                        )
                    }

                }
                .onFailure {

                    // Update state and send a UI event for the Toast.
                    withContext(Dispatchers.Main) {
                        uiState.value = state.copy(isLoadingNextPage = false)
                    }

                    eventsMutable.trySend(BookReaderEvent.ErrorEvent("Failed to load more chapters"))

                }
        }
    }

    /**
     * Handles the LoadPreviousChapters action.
     */
    private fun onLoadPreviousChapters(state: BookReaderState.ContentReady) {

        viewModelScope.launch {
            val url = prevUrl
            // Only prevUrl and the backward loading flag are reset. hasMore tracks forward paging
            // and is left unchanged.
            if (url.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    uiState.value = state.copy(
                        prevUrl = null,
                        isLoadingPreviousPage = false
                    )
                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                uiState.value = state.copy(isLoadingPreviousPage = true)
            }

            repository.fetchChapter(pageNumber = null, url = url)
                .onSuccess { newChapterBundle ->
                    binChapters(newChapterBundle)

                    lastSyncTime += 1

                    publishChapters(wrapper = newChapterBundle, state = state)
                }
                .onFailure {
                    withContext(Dispatchers.Main) {
                        uiState.value = state.copy(isLoadingPreviousPage = false)
                    }

                    eventsMutable.trySend(BookReaderEvent.ErrorEvent("Failed to load more chapters"))
                }
        }
    }
}
