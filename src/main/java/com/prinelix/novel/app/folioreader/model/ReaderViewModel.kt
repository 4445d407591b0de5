package com.prinelix.novel.app.folioreader.model

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.DrmKeyHolder
import app.share.AppsFlyerTracker
import app.share.isNotEmptyList
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModelWrapper
import com.prinelix.novel.app.models.FetchComicEpisodesRequest
import com.prinelix.novel.app.models.states.BaseResponseState
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.ceil

class ReaderViewModel : ViewModel() {

    var transitionMessage: String? = null
    // Book model being worked on
    private var bookModel: BookModel? = null

    // Live data to notify observers when chapters are fetched
    private val _chaptersLiveData = MutableLiveData<ChapterModelWrapper?>()
    val chaptersLiveData: LiveData<ChapterModelWrapper?> = _chaptersLiveData

    // Live data to notify loading state
    private val _isLoadingChapters = MutableLiveData<Boolean>()
    val isLoadingChapters: LiveData<Boolean> = _isLoadingChapters

    // Flag to track if chapters have been fetched for current book
    private var hasFetchedChapters = false

    // System dependencies
    @Inject
    lateinit var genericUseCase: ProfileUseCase

    private var isFromRecommendation: Boolean = false

    init {
        // Injection must run here, before any fetch reads the lateinit genericUseCase; otherwise
        // that access throws.
        RadioLyApplication.instance.appComponent.inject(this)
        AppsFlyerTracker.retryStartIfNeeded()
    }

    /**
     * Fetches chapters for the book model in the background
     * Notifies observers when complete via LiveData
     */
    private fun fetchChaptersInBackground() {
        // Returns silently, without touching the loading state, if there is no book, book id or
        // chapter to page from.
        val currentBookModel = bookModel ?: return

        val bookId = currentBookModel.bookId ?: return

        // Get current chapter for pagination calculation
        val currentChapter = currentBookModel.chapterModel
            ?: currentBookModel.chapters.firstOrNull()
            ?: return

        // Set loading state
        _isLoadingChapters.postValue(true)

        // Runs on the IO dispatcher, so LiveData updates in this block use postValue rather than
        // value.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Calculate which page contains the current chapter
                val pageSize = currentBookModel.pageSize?.toInt()?.takeIf { it > 0 } ?: PAGE_SIZE
                val naturalSequence = currentChapter.naturalSequenceNumber

                // Calculate page number using ceiling for correct pagination
                val requestPage = if (naturalSequence > pageSize) {
                    // For example, sequence 45 with page size 20 gives 2.25, rounded up to page 3.
                    // Sequences up to the page size, including 0, map to page 1.
                    ceil(naturalSequence.toDouble() / pageSize).toInt()
                } else {
                    1
                }

                Log.d(TAG, "Fetching chapters for bookId: $bookId, page: $requestPage")

                val traceId = CommonLib.getUniqueTraceID()
                val state = genericUseCase.fetchComicEpisodes(
                    FetchComicEpisodesRequest(
                        bookId,
                        requestPage,
                        DrmKeyHolder.getUnionId(),
                        DrmKeyHolder.getKek()
                    ),
                    "",
                    traceId,
                    ""
                )

                if (state is BaseResponseState.Success<*> && state.data is ChapterModelWrapper) {
                    val chapters = state.data.listOfChapters
                    if (chapters != null && chapters.isNotEmptyList()) {
                        Log.d(TAG, "Fetched ${chapters.size} chapters successfully")

                        // Update book model with fetched chapters
                        currentBookModel.chapters = state.data.listOfChapters?.toMutableList() ?: ArrayList()
                        currentBookModel.nextUrl = state.data.nextUrl
                        currentBookModel.prevUrl = state.data.prevUrl

                        // Notify observers of successful fetch
                        _chaptersLiveData.postValue(state.data)

                    } else {
                        Log.e(TAG, "Failed to fetch chapters or empty result")
                        // Every failure path posts null, so observers can tell a failed fetch from
                        // a successful one.
                        _chaptersLiveData.postValue(null)
                    }
                } else {
                    Log.e(TAG, "Failed to fetch chapters or empty result")
                    _chaptersLiveData.postValue(null)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error fetching chapters: ${e.message}")
                _chaptersLiveData.postValue(null)
            } finally {
                // Always clears the loading flag, whether the fetch succeeded, failed or threw.
                _isLoadingChapters.postValue(false)
            }
        }
    }

    /**
     * Clears all data for a fresh start
     */
    fun clearData() {
        bookModel = null
        isFromRecommendation = false
        hasFetchedChapters = false
        // Uses value, not postValue, so this must be called on the main thread.
        _chaptersLiveData.value = null
        _isLoadingChapters.value = false
        transitionMessage = null
    }

    /**
     * Initializes the view model with book data
     * @param book The book model to work with
     * @param isFromRecommendation Whether the book was opened from recommendations
     */
    fun initializeWithBookModel(book: BookModel, isFromRecommendation: Boolean) {
        this.bookModel = book
        this.isFromRecommendation = isFromRecommendation

        // If from recommendation, fetch chapters in background
        if (isFromRecommendation &&
            book.chapters.isNotEmptyList() &&
            book.chapters.size == 1 &&
            !hasFetchedChapters) {

            fetchChaptersInBackground()
        }
    }

    fun isFromRecommendationFlow(): Boolean = isFromRecommendation

    fun isInitialChapterFetched(): Boolean = hasFetchedChapters

    /**
     * Retries fetching chapters in background
     */
    fun retryFetchChapters() {
        // Clearing the flag keeps initializeWithBookModel's guard from suppressing later fetches.
        hasFetchedChapters = false // Reset flag to allow re-fetch
        fetchChaptersInBackground()
    }

    fun setHasFetchedChapters(fetched: Boolean) {
        hasFetchedChapters = fetched
    }

    companion object {
        private const val TAG = "ReaderViewModel"
        private const val PAGE_SIZE = 20
    }
}
