/*
 * Drives a comic reader screen. It loads a book's details, chapter metadata and reading progress,
 * fetches one page of episodes, and publishes the outcome as a BookReaderState through a
 * StateFlow, while one-off values go out through a shared flow. loadComicDetails cancels earlier
 * work and hands off to loadBookDetails, which shows a saved or cached book first, runs three
 * loads in parallel and then fetches chapters. loadNextChapters and loadPreviousChapters grow the
 * shared chapters list at either end, one load at a time, gated by pagingJob, loadingGuard and the
 * loading flags in the state. Uncaught failures in the launched coroutines reach ErrorHandler,
 * which replaces the state with ErrorState.
 */
package app.bookdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.chapter.ChapterMetadata
import app.chapter.ReaderProgressWithLastRead
import app.config.DrmKeyHolder
import app.share.isNotEmpty
import app.share.isNotEmptyList
import app.share.printStackTraceIf
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.BookModelWrapper
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.ChapterModelWrapper
import com.prinelix.novel.app.models.FetchComicDetailsRequest
import com.prinelix.novel.app.models.FetchComicEpisodesRequest
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.models.states.BaseResponseState
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase
import com.prinelix.novel.app.shared.indexOfChapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil

class ComicReaderViewModel(
    private val genericUseCase: ProfileUseCase
) : ViewModel() {

    /**
     * The book last requested through loadComicDetails. While the state is ContentReady, a
     * repeated request for this id does nothing; cancelLoading clears it so the next request
     * reloads.
     */
    private var currentBookId: String? = null

    /**
     * Handles to the running coroutines, kept so that loadComicDetails can cancel all four before
     * loading another book. lastReadJob and progressJob are also replaced on each save, so only
     * the newest save keeps running.
     */
    private var detailsJob: Job? = null
    private var lastReadJob: Job? = null
    private var progressJob: Job? = null
    private var pagingJob: Job? = null

    /**
     * Raised by one after each chapter fetch in loadBookDetails, whether that fetch succeeded or
     * failed.
     */
    internal var lastSyncTime = 0L
    /**
     * Written from the metadata pageCount, from saveReaderProgress's pageIndex and from
     * saveLastReadPosition's position, whichever ran last.
     */
    internal var currentPage = 0
    /**
     * Episodes loaded so far, in reading order. Next pages are appended and previous pages
     * prepended; loadBookDetails replaces the whole list. It is copied with toList before going
     * into the state.
     */
    internal var chapters: MutableList<ChapterModel> = mutableListOf()
    /**
     * loadChapterPage updates entries here in place by chapterId; entries that are not
     * ChapterModel keep their position and value.
     */
    private var allChapterModels = arrayListOf<ViewTypeItem>()
    /**
     * The metadata pageCount, or 0 when there is no metadata. loadBookDetails uses it both as the
     * total for computePageCount and as the chapter looked up with indexOfChapter.
     */
    private var pages = 0

    /**
     * Number of pageSize pages needed to hold total, never below 1. For example, total 45 with
     * pageSize 20 gives ceil(2.25) = 3, and total 40 gives 2. A total of 0, a negative total, or
     * any total up to pageSize returns 1 without dividing.
     */
    internal fun computePageCount(total: Int, pageSize: Int): Int {
        return if (total <= pageSize) 1 else ceil(total / pageSize.toFloat()).toInt()
    }

    /**
     * The paging loads read a state, copy it and write the copy back on the main dispatcher;
     * uiStateFlow exposes it read-only.
     */
    internal val _uiState = MutableStateFlow<BookReaderState>(BookReaderState.InitialState)
    val uiStateFlow: StateFlow<BookReaderState> = _uiState.asStateFlow()

    /**
     * With one extra buffer slot, the tryEmit in loadBookDetails can hand over an error without
     * suspending while a collector is busy. With no replay, values emitted while nothing is
     * collecting are not kept.
     */
    internal val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    /**
     * Starts as Loading; setOverlayVisible moves it to Content with the given flag, and
     * hideOverlay moves it back to Loading.
     */
    private val overlayState = kotlinx.coroutines.flow.MutableStateFlow<OverlayState>(OverlayState.Loading)
    val overlayStateFlow = overlayState.asStateFlow()

    /**
     * Paging cursors for the next and previous pages of episodes. Null means there is no page to
     * load in that direction; loadBookDetails stores an empty url as null.
     */
    internal var nextUrl: String? = null
    internal var prevUrl: String? = null

    fun getNextUrl(): String? = nextUrl
    fun getPrevUrl(): String? = prevUrl

    // Allows only one page load (next or previous) at a time
    private val loadingGuard = AtomicBoolean(false)

    /**
     * Builds the episode request from the show id, page number, the DrmKeyHolder values and
     * applyUiUpdate, then tags the call with a fresh trace id. It returns the wrapper only for a
     * Success response and null for any other state. Exceptions from the use case propagate, which
     * is why every caller wraps this call in try.
     */
    internal suspend fun fetchChapter(
        showId: String,
        page: Int,
        applyUiUpdate: Boolean
    ): ChapterModelWrapper? {
        val request = FetchComicEpisodesRequest(
            showId,
            page,
            DrmKeyHolder.unionId,
            DrmKeyHolder.kek,
            applyUiUpdate
        )
        val traceId = CommonLib.getUniqueTraceID()

        return when (val response = genericUseCase.fetchComicEpisodes(
            request,
            "",
            traceId,
            ""
        )) {
            is BaseResponseState.Success<*> -> {
                // A Success carrying data of another type throws ClassCastException here; the
                // callers' catch blocks turn that into null.
                response.data as ChapterModelWrapper?
            }
            else -> null
        }
    }

    /**
     * The fresh book from the server, as the single value of a LiveData; null when the request
     * fails.
     */
    @Suppress("UNCHECKED_CAST")
    private fun fetchComic(bookId: String): LiveData<BookModelWrapper> = liveData<BookModelWrapper?>(Dispatchers.IO) {
        val request = FetchComicDetailsRequest(bookId, CommonLib.getUid() ?: "", drmKek = DrmKeyHolder.kek, unionInfo = DrmKeyHolder.unionId)
        // A response that is not Success, or a payload that is not a BookModelWrapper, emits null.
        // The builder runs this block on IO once the LiveData becomes active.
        emit((genericUseCase.fetchComicDetails(request) as? BaseResponseState.Success<*>)?.data as? BookModelWrapper)
    } as LiveData<BookModelWrapper>

    /**
     * The CoroutineExceptionHandler companion key places ErrorHandler in the handler slot of the
     * context. Each launch below gets it, and exceptions from the async children in
     * loadBookDetails reach it through their parent launch.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        ErrorHandler(CoroutineExceptionHandler, this)

    fun setOverlayVisible(isVisible: Boolean) {
        overlayState.value = OverlayState.Content(isVisible)
    }

    fun hideOverlay() {
        overlayState.value = OverlayState.Loading
    }

    /**
     * Only a ContentReady state carries ads. The equality check skips the copy and the write when
     * the ads have not changed.
     */
    fun updateRewardedAds(ads: RewardedAds?) {
        val state = _uiState.value as? BookReaderState.ContentReady ?: return
        if (state.rawAdsData == ads) return
        _uiState.value = state.copy(rawAdsData = ads)
    }

    /**
     * Loads the chapter page that holds the given episode, with the stored reading progress.
     */
    @Suppress("UNCHECKED_CAST")
    fun jumpToEpisode(index: Int, progressData: LiveData<*>) {
        // Calls made while no content is shown are dropped. The cast to the progress LiveData type
        // is not checked at run time.
        val state = _uiState.value as? BookReaderState.ContentReady ?: return
        viewModelScope.launch(exceptionHandler) {
            loadEpisodesCoroutine(state, progressData as LiveData<ReaderProgressWithLastRead?>, index)
        }
    }

    /**
     * Runs only for the book that is currently shown and only while no page load is running. Each
     * call cancels the previous save.
     */
    fun saveLastReadPosition(
        bookId: String,
        readerProgressWithLastReadLiveData: LiveData<*>,
        lastReadLiveData: LiveData<*>,
        position: Int?
    ) {
        val state = _uiState.value as? BookReaderState.ContentReady ?: return
        if (state.bookModel.bookId != bookId) return
        if (state.isLoadingNextPage || state.isLoadingPreviousPage) return

        lastReadJob?.cancel()
        lastReadJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // first() suspends until the LiveData holds a value. If the last-read value is null,
            // the combined progress value is used instead.
            val lastRead = lastReadLiveData.asFlow().first()
                ?: readerProgressWithLastReadLiveData.asFlow().first()
            // A null position leaves currentPage unchanged, and nothing is emitted when both
            // sources gave null.
            position?.let { currentPage = it }
            lastRead?.let { events.emit(it) }
        }
    }

    /**
     * Same gating as saveLastReadPosition except for the book id check. A newer call cancels one
     * still waiting for its progress value.
     */
    fun saveReaderProgress(pageIndex: Int, readerProgressWithLastReadLiveData: LiveData<*>) {
        val state = _uiState.value as? BookReaderState.ContentReady ?: return
        if (state.isLoadingNextPage || state.isLoadingPreviousPage) return

        progressJob?.cancel()
        progressJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val progress = readerProgressWithLastReadLiveData.asFlow().first()
            currentPage = pageIndex
            progress?.let { events.emit(it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun loadComicDetails(
        bookId: String,
        book: BookModel?,
        chapterMetadataLiveData: LiveData<*>,
        lastReadLiveData: LiveData<*>,
        readerProgressWithLastReadLiveData: LiveData<*>,
        chaptersProvider: (String) -> LiveData<ChapterModelWrapper>
    ) {
        // The same book with content already shown is a no-op. Any other call cancels all four
        // jobs before starting fresh, so results from an older book cannot land after the new one
        // starts.
        if (bookId == currentBookId && _uiState.value is BookReaderState.ContentReady) return
        currentBookId = bookId

        detailsJob?.cancel()
        lastReadJob?.cancel()
        progressJob?.cancel()
        pagingJob?.cancel()
        loadBookDetails(
            bookId,
            book,
            chapterMetadataLiveData as LiveData<ChapterMetadata>,
            readerProgressWithLastReadLiveData as LiveData<ReaderProgressWithLastRead>
        )
    }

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
    fun loadBookDetails(
        bookId: String,
        savedBook: BookModel?,
        metadataLiveData: LiveData<ChapterMetadata>,
        progressLiveData: LiveData<ReaderProgressWithLastRead>
    ) {
        // latest book data
        val bookLiveData = fetchComic(bookId)

        // Each step below runs inside detailsJob, so cancelling it also cancels the three async
        // loads started here.
        detailsJob = viewModelScope.launch(exceptionHandler) {
            val book = savedBook ?: BookCache.getBook(bookId)
            if (book != null) {
                // Shows the saved or cached book on the main dispatcher before any network result
                // arrives.
                withContext(Dispatchers.Main) { BookSuccessUpdate(this@ComicReaderViewModel, book) }
            }

            // All three loads are started before any is awaited, so they run concurrently;
            // awaiting in this order only fixes when each result is read.
            val metadataDeferred = async {
                ComicWrapperLoader(metadataLiveData)
            }

            val progressDeferred = async {
                ComicDetailsLoader(progressLiveData)
            }

            val bookDeferred = async {
                BookModelWrapperLoader(bookLiveData)
            }

            val chapterMetadata = metadataDeferred.await()
            // Missing metadata gives pages 0, while currentPage keeps its earlier value.
            pages = chapterMetadata?.pageCount  ?: 0
            currentPage = chapterMetadata?.pageCount ?: currentPage

            val readerProgress = progressDeferred.await()
            // Hydration is needed unless the progress data already has entries
            val hydrationNeeded = !(readerProgress != null && readerProgress.progress.isNotEmptyList())

            // Null when the fresh-book request failed, because fetchComic emits null in that case.
            val bookWrapper = bookDeferred.await()

            val freshBook = bookWrapper?.results
            if (freshBook == null) {
                val currentState = _uiState.value
                // The error state is set only while nothing has been shown yet; any other state is
                // left as it is.
                if (currentState is BookReaderState.InitialState) {
                    withContext(Dispatchers.Main) {
                        BookErrorUpdate(this@ComicReaderViewModel)
                    }
                }
                return@launch
            }

            // Lets the next open of this book show it at once through BookCache.getBook above.
            BookCache.putBook(bookId, freshBook) // persist fresh metadata
            withContext(Dispatchers.Main) { CachedBookUpdate(this@ComicReaderViewModel, freshBook) }

            // For example, pages 45 with a missing pageSize (20) requests page 3, and pages 0
            // requests page 1.
            val pageNumber = computePageCount(pages, freshBook.pageSize ?: 20)
            // Any exception but cancellation becomes null, which leads to the error branch below.
            val updatedChapters = try {
                // hydrationNeeded is passed on as applyUiUpdate.
                fetchChapter(bookId, pageNumber, hydrationNeeded)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling detailsJob stops this coroutine instead of falling
                // into the error branch.
                throw e
            } catch (e: Exception) {
                null
            }
            if (updatedChapters != null) {
                val newChapters = updatedChapters.listOfChapters ?: emptyList()
                chapters = newChapters.toMutableList()
                // takeIf keeps each url only when isNotEmpty holds for it, and stores null
                // otherwise.
                nextUrl = updatedChapters.nextUrl.takeIf { it.isNotEmpty() }
                prevUrl = updatedChapters.prevUrl.takeIf { it.isNotEmpty() }
                // A negative index, such as -1 when the chapter is not found, becomes 0, so the
                // reader opens at the first episode.
                val currentIndex = newChapters.indexOfChapter(pages).coerceAtLeast(0)

                lastSyncTime += 1

                withContext(Dispatchers.Main) {
                    ChapterUpdate(this@ComicReaderViewModel, freshBook, currentIndex, updatedChapters, readerProgress)
                }
            } else {
                // tryEmit does not suspend; the error is dropped if the buffer slot is already
                // full.
                events.tryEmit(BookReaderEvent.ErrorEvent("Failed to load episodes"))
                // Clearing the list and both cursors keeps the paging loads from continuing a list
                // that belongs to an earlier result.
                chapters = arrayListOf()
                nextUrl = null
                prevUrl = null
                lastSyncTime += 1
                withContext(Dispatchers.Main) {
                    BookDetailsUpdate(this@ComicReaderViewModel, freshBook, readerProgress)
                }
            }
        }
    }

    /**
     * Reads the metadata and progress once each, with a failure becoming null, then picks a page,
     * fetches it and moves the state along one of three paths: fetch failed, page empty, or
     * chapters received.
     */
    private suspend fun loadChapterPage(
        chapterLiveData: LiveData<ChapterMetadata?>,
        readerProgressLiveData: LiveData<ReaderProgressWithLastRead?>,
        currentPage: Int?,
        currentState: BookReaderState.ContentReady,
        bookId: String
    ) {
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

        // The parameter currentPage shadows the field, so this. is needed to write the field.
        this.currentPage = chapterResult?.pageCount ?: this.currentPage

        val hasOwnedPlan = progressResult != null && progressResult.progress.isNotEmptyList()
        // Kept at 1 or more, so computePageCount never divides by zero here.
        val pageSize = (currentState.bookModel.pageSize ?: 20).coerceAtLeast(1)
        val sanitizedRequestedPage = currentPage?.takeIf { it > 0 }
        // Example: a requested page of 0 is ignored, and a metadata pageCount of 45 is used; with
        // pageSize 20 that fetches page 3. If all three sources are missing or not positive, page
        // 1 is fetched.
        val basePage = sanitizedRequestedPage
            ?: chapterResult?.pageCount?.takeIf { it > 0 }
            ?: currentState.lastSequenceNumber.takeIf { it > 0 }
            ?: 1
        val effectivePageCount = computePageCount(basePage, pageSize)
        // A thrown exception and a null result both take the fallback that updates the state for
        // the book alone.
        val response = try {
            fetchChapter(
                showId = bookId,
                page = effectivePageCount,
                applyUiUpdate = !hasOwnedPlan
            )
        } catch (e: Exception) {
            null
        } ?: run {
            withContext(Dispatchers.Main) { updateStateForBookCoroutine(bookId, progressResult) }
            return
        }
        val newChapters = response.listOfChapters.orEmpty()
        // An empty page still carries a response, which is passed on for its banners.
        if (newChapters.isEmpty()) {
            withContext(Dispatchers.Main) { updateStateWithBannersCoroutine(bookId, progressResult, response) }
            return
        }
        // Chapters without an id are skipped; when ids repeat, the last chapter with that id wins.
        val uniqueNewChapters = buildMap {
            for (chapter in newChapters) {
                val chapterId = chapter.chapterId ?: continue
                put(chapterId, chapter)
            }
        }
        // Swap already loaded chapters for their freshly fetched versions
        for (i in allChapterModels.indices) {
            val existingChapter = allChapterModels[i]
            // Entries of other view types, and chapters whose id is not on the fetched page, keep
            // their old value.
            if(existingChapter is ChapterModel) {
                existingChapter.chapterId?.let { chapterId ->
                    uniqueNewChapters[chapterId]?.let { newChapter ->
                        allChapterModels[i] = newChapter
                    }
                }
            }
        }

        withContext(Dispatchers.Main) {
            updateStateWithPlanCoroutine(bookId, progressResult, response)
        }
    }

    /**
     * Cancels the detail and save jobs and clears currentBookId, so the next loadComicDetails
     * reloads even the same book.
     */
    fun cancelLoading() {
        detailsJob?.cancel()
        lastReadJob?.cancel()
        progressJob?.cancel()
        currentBookId = null
    }

    fun loadNextChapters(chaptersProvider: (String) -> LiveData<ChapterModelWrapper>, url: String) {
        // The running load stays the tracked one, so a new book can still cancel it.
        if (pagingJob?.isActive == true) return
        // The job is launched first and then checks the guard, the state and the flags. If any
        // check fails, the coroutine ends at once without touching the state.
        pagingJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

            // loadingGuard is shared with loadPreviousChapters, so a next load and a previous load
            // never overlap.
            if (!loadingGuard.compareAndSet(false, true)) return@launch
            try {
                val state = _uiState.value as? BookReaderState.ContentReady ?: return@launch

                if (state.isLoadingNextPage || state.isLoadingPreviousPage) return@launch

                //set the state to loading
                withContext(Dispatchers.Main) {
                    // Setting isLoadingNextPage on the main dispatcher lets the UI show the load.
                    // It also makes other callers of the state checks back off.
                    _uiState.value = state.copy(isLoadingNextPage = true)
                }

                val next = try {
                    // The first value from the provider's LiveData; any exception becomes null.
                    chaptersProvider(url).asFlow().first()
                } catch (e: Exception) {
                    null
                }

                // Re-read after the fetch, because the state may have changed while waiting; later
                // copies are made from this newer state.
                val current = _uiState.value as? BookReaderState.ContentReady
                val wrapper = next ?: run {
                    current?.let {
                        withContext(Dispatchers.Main) {
                            _uiState.value = it.copy(isLoadingNextPage = false)
                        }
                    }
                    return@launch
                }

                val wrapperChapters = wrapper.listOfChapters
                if (wrapperChapters.isNullOrEmpty()) {
                    // An empty page means there is nothing further, so the cursor is cleared.
                    nextUrl = null
                    current?.let {
                        withContext(Dispatchers.Main) {
                            _uiState.value = it.copy(isLoadingNextPage = false)
                        }
                    }
                    return@launch
                }

                // Appended at the end of the list, after the episodes already loaded.
                chapters.addAll(wrapperChapters)

                nextUrl = wrapper.nextUrl?.takeIf { it.isNotEmpty() }

                val latest = _uiState.value as? BookReaderState.ContentReady
                latest?.let {
                    withContext(Dispatchers.Main) {
                        // hasMore follows the new cursor: false once the server returns no next
                        // url.
                        _uiState.value = it.copy(
                            episodes = chapters.toList(),
                            nextUrl = nextUrl,
                            hasMore = nextUrl != null,
                            isLoadingNextPage = false
                        )
                    }
                }
            } finally {
                // Released in finally, so cancellation or an exception cannot leave both paging
                // directions blocked.
                loadingGuard.set(false)
            }
        }
    }

    fun loadPreviousChapters(chaptersProvider: (String) -> LiveData<ChapterModelWrapper>, url: String) {

        // The running load stays the tracked one, so a new book can still cancel it.
        if (pagingJob?.isActive == true) return
        // Mirrors loadNextChapters, but it grows the list at its start and uses
        // isLoadingPreviousPage and prevUrl.
        pagingJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            if (!loadingGuard.compareAndSet(false, true)) return@launch
            try {
                val state = _uiState.value as? BookReaderState.ContentReady ?: return@launch
                if (state.isLoadingPreviousPage || state.isLoadingNextPage) return@launch

                // Set loading true and emit loading
                withContext(Dispatchers.Main) {
                    _uiState.value = state.copy(isLoadingPreviousPage = true)
                }

                val prev = try {
                    chaptersProvider(url).asFlow().first()
                } catch (e: Exception) {
                    null
                }

                val cur = _uiState.value as? BookReaderState.ContentReady
                val wrapper = prev ?: run {
                    cur?.let {
                        withContext(Dispatchers.Main) {
                            _uiState.value = it.copy(isLoadingPreviousPage = false)
                        }
                    }
                    return@launch
                }

                val wrapperChapters =
                    wrapper.listOfChapters
                if (wrapperChapters.isNullOrEmpty()) {
                    // An empty page means there is nothing earlier, so the cursor is cleared.
                    prevUrl = null
                    cur?.let {
                        withContext(Dispatchers.Main) {
                            _uiState.value = it.copy(isLoadingPreviousPage = false)
                        }
                    }
                    return@launch
                }

                // Prepend previous chapters
                chapters.addAll(0, wrapperChapters)

                // Unlike the next-page path, hasMore is left unchanged here.
                prevUrl = wrapper.prevUrl?.takeIf { it.isNotEmpty() }

                val current = _uiState.value as? BookReaderState.ContentReady
                current?.let {
                    withContext(Dispatchers.Main) {
                        _uiState.value = it.copy(
                            episodes = chapters.toList(),
                            prevUrl = prevUrl,
                            isLoadingPreviousPage = false
                        )
                    }
                }
            } finally {
                // Released in finally for the same reason as in loadNextChapters.
                loadingGuard.set(false)
            }
        }
    }


    val eventsFlow = events.asSharedFlow()

    /**
     * The same flow as eventsFlow, so a collector on each receives every value twice.
     */
    val effects = eventsFlow

    /**
     * Handles any exception that escapes a coroutine launched with exceptionHandler, passing it to
     * printStackTraceIf and then replacing the whole state with ErrorState, so any content shown
     * before is dropped.
     */
    class ErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val viewModel: ComicReaderViewModel
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            printStackTraceIf(exception, false)
            // A null exception message becomes "Unknown error".
            viewModel._uiState.value = BookReaderState.ErrorState(exception.message ?: "Unknown error")
        }
    }
}
