package app.bookdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.config.DrmKeyHolder
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.ChapterModelWrapper
import com.prinelix.novel.app.models.FetchComicEpisodesRequest
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.models.states.BaseResponseState
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil

class ComicReaderViewModel(
    private val genericUseCase: ProfileUseCase
) : ViewModel() {

    private var currentBookId: String? = null

    private var detailsJob: Job? = null
    private var lastReadJob: Job? = null
    private var progressJob: Job? = null

    private var lastSyncTime = 0L
    private var currentPage = 0
    private var chapters: MutableList<ChapterModel> = mutableListOf()

    /**
     * Any total up to pageSize gives one page, so 0 also gives 1. Otherwise the result rounds up:
     * 25 items at 10 per page gives 3.
     */
    private fun computePageCount(total: Int, pageSize: Int): Int {
        return if (total <= pageSize) 1 else ceil(total / pageSize.toFloat()).toInt()
    }

    private val _uiState = MutableStateFlow<BookReaderState>(BookReaderState.InitialState)
    val uiStateFlow: StateFlow<BookReaderState> = _uiState.asStateFlow()

    /**
     * Holds one value ahead of a slow collector. With no collector, emitted values are dropped.
     */
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    private val overlayState = kotlinx.coroutines.flow.MutableStateFlow<OverlayState>(OverlayState.Hidden)
    val overlayStateFlow = overlayState.asStateFlow()

    private var nextUrl: String? = null
    private var prevUrl: String? = null

    fun getNextUrl(): String? = nextUrl
    fun getPrevUrl(): String? = prevUrl

    // Allows only one page load (next or previous) at a time
    private val loadingGuard = AtomicBoolean(false)

    private suspend fun fetchChapter(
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
            is BaseResponseState.Success -> {
                val wrapper = response.data as ChapterModelWrapper?
                wrapper
            }
            else -> null
        }
    }

    /**
     * An exception in a job launched with this handler ends that job without reaching the default
     * handler.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, _ ->

        }

    fun setOverlayVisible(isVisible: Boolean) {
        overlayState.value = OverlayState.Visible(isVisible)
    }

    fun hideOverlay() {
        overlayState.value = OverlayState.Hidden
    }

    fun updateRewardedAds(ads: RewardedAds?) {
        val state = _uiState.value as? BookReaderState.ContentReady ?: return
        // The ads are unchanged, so no copy is made and nothing is emitted.
        if (state.rewardedAds == ads) return
        _uiState.value = state.copy(rewardedAds = ads)
    }

    fun saveLastReadPosition(
        bookId: String,
        readerProgressWithLastReadLiveData: LiveData<*>,
        lastReadLiveData: LiveData<*>,
        position: Int?
    ) {
        val state = _uiState.value as? BookReaderState.ContentReady ?: return
        // Ignores saves for a book other than the one shown, and saves made while a page load is
        // changing the chapter list.
        if (state.bookModel.bookId != bookId) return
        if (state.isLoadingNextPage || state.isLoadingPreviousPage) return

        // Only the latest save runs. An earlier one still waiting on its LiveData is cancelled.
        lastReadJob?.cancel()
        lastReadJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Falls back to the progress LiveData when the last-read value is null.
            val lastRead = lastReadLiveData.asFlow().first()
                ?: readerProgressWithLastReadLiveData.asFlow().first()
            position?.let { currentPage = it }
            lastRead?.let { events.emit(it) }
        }
    }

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

    fun loadComicDetails(
        bookId: String,
        book: BookModel?,
        comicDetailsLiveData: LiveData<*>,
        lastReadLiveData: LiveData<*>,
        readerProgressWithLastReadLiveData: LiveData<*>,
        chaptersProvider: (String) -> LiveData<ChapterModelWrapper>
    ) {
        // The same book is already shown, so nothing is reloaded. cancelLoading clears
        // currentBookId so the same id can be loaded again.
        if (bookId == currentBookId && _uiState.value is BookReaderState.ContentReady) return
        currentBookId = bookId

        // Stop work for the previous book so its results cannot land after the new book's.
        detailsJob?.cancel()
        lastReadJob?.cancel()
        progressJob?.cancel()
        detailsJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // A failed fetch leaves chapters, the URLs and lastSyncTime as they were.
            val wrapper = fetchChapter(bookId, currentPage, true) ?: return@launch
            chapters = wrapper.listOfChapters?.toMutableList() ?: mutableListOf()
            // An empty URL is stored as null, so getNextUrl and getPrevUrl return null when there
            // is no such page.
            nextUrl = wrapper.nextUrl?.takeIf { it.isNotEmpty() }
            prevUrl = wrapper.prevUrl?.takeIf { it.isNotEmpty() }
            lastSyncTime = System.currentTimeMillis()
        }
    }

    fun cancelLoading() {
        detailsJob?.cancel()
        lastReadJob?.cancel()
        progressJob?.cancel()
        currentBookId = null
    }

    fun loadNextChapters(chaptersProvider: (String) -> LiveData<ChapterModelWrapper>, url: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

            // Only one next or previous load runs at a time. A call that loses this race returns
            // at once, and the finally block always releases the flag, even after early returns or
            // cancellation.
            if (!loadingGuard.compareAndSet(false, true)) return@launch
            try {
                val state = _uiState.value as? BookReaderState.ContentReady ?: return@launch

                if (state.isLoadingNextPage || state.isLoadingPreviousPage) return@launch

                //set the state to loading
                withContext(Dispatchers.Main) {
                    // While this flag is set, saveLastReadPosition and saveReaderProgress return
                    // without saving.
                    _uiState.value = state.copy(isLoadingNextPage = true)
                }

                // Any failure in the provider counts as no page and only clears the loading flag.
                val next = try {
                    chaptersProvider(url).asFlow().first()
                } catch (e: Exception) {
                    null
                }

                // Re-read after the suspend, because the state may have changed while waiting.
                // Writing back the earlier snapshot would overwrite those changes.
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
                // An empty or missing page ends forward paging. nextUrl is cleared so no further
                // next load is offered.
                if (wrapperChapters.isNullOrEmpty()) {
                    nextUrl = null
                    current?.let {
                        withContext(Dispatchers.Main) {
                            _uiState.value = it.copy(isLoadingNextPage = false)
                        }
                    }
                    return@launch
                }

                // Appended after the chapters already held. loadPreviousChapters inserts at index
                // 0, so the list stays in reading order.
                chapters.addAll(wrapperChapters)

                nextUrl = wrapper.nextUrl?.takeIf { it.isNotEmpty() }

                val latest = _uiState.value as? BookReaderState.ContentReady
                latest?.let {
                    withContext(Dispatchers.Main) {
                        _uiState.value = it.copy(isLoadingNextPage = false)
                    }
                }
            } finally {
                loadingGuard.set(false)
            }
        }
    }

    fun loadPreviousChapters(chaptersProvider: (String) -> LiveData<ChapterModelWrapper>, url: String) {

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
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
                // An empty or missing page ends backward paging by clearing prevUrl.
                if (wrapperChapters.isNullOrEmpty()) {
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

                prevUrl = wrapper.prevUrl?.takeIf { it.isNotEmpty() }

                val current = _uiState.value as? BookReaderState.ContentReady
                current?.let {
                    withContext(Dispatchers.Main) {
                        _uiState.value = it.copy(isLoadingPreviousPage = false)
                    }
                }
            } finally {
                loadingGuard.set(false)
            }
        }
    }


    val eventsFlow = events.asSharedFlow()

}
