package app.playback

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.mobile.exceptions.CoroutinesIOException
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.GenericUseCase
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import app.chapter.ChapterInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import library.LibraryStatus
import logging.Logger2
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.share.Action
import com.prinelix.novel.app.common.base.BaseViewModel

@HiltViewModel
class ReelPlayerViewModel @Inject constructor(
    private val accountManager: CommonLib,
    private val playbackManager: PocketPlayerPlaybackManager,
    private val userManager: CommonLib,
    val userUseCase: UserUseCase,
    val genericUseCase: GenericUseCase,
) : BaseViewModel() {
    private val _currentChapterLiveData = MutableLiveData<ChapterInfo?>()
    val currentChapterLiveData: LiveData<ChapterInfo?> = _currentChapterLiveData

    private val _chaptersListLiveData = MutableLiveData<MutableList<ChapterInfo>>()
    val chaptersListLiveData: LiveData<MutableList<ChapterInfo>> = _chaptersListLiveData
    var chaptersList = mutableListOf<ChapterInfo>()

    val episodeDetailLiveData = MutableLiveData<Boolean>()

    private val coroutineExceptionHandler = CoroutineErrorHandler()

    var currentShow: BookModel? = null
    private var traceSourceId: String = ""

    private var paginationCounter = 2
    private var paginationCounterFwd = 2

    private val userId = userManager.userId
    var selectionData: HashMap<String, List<Int>>? = null

    fun setupData(showInfo: BookModel, startEpisode: Int, traceSourceId: String) {
        currentShow = showInfo
        this.traceSourceId = traceSourceId

        changeChapter(startEpisode)
    }

    class BookStateCollector(private val viewModel: ReelPlayerViewModel) :
        FlowCollector<LibraryStatus?> {
        override suspend fun emit(status: LibraryStatus?) {
            handleStatus(status)
        }

        private suspend fun handleStatus(status: LibraryStatus?) {
            // A null status gives false in both branches, because status != null is then false;
            // only a non-null status for the current book posts true.
            val isInLibrary = status?.bookId == viewModel.currentShow?.bookId
            if (isInLibrary) {
                viewModel.episodeDetailLiveData.postValue(status != null)
                // Update library button
                updateLibraryButtonFor(viewModel, status != null)
            } else {
                viewModel.episodeDetailLiveData.postValue(false)
                // Update library button
                updateLibraryButtonFor(viewModel, false)
            }
        }
    }

    /**
     * Uncaught coroutine failures are recorded to Crashlytics rather than crashing the app.
     */
    class CoroutineErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(
                CoroutinesIOException(
                    "PocketPlayerViewModel",
                    exception
                )
            )
        }
    }

    /**
     * Playback is stopped and the queue cleared before loading, so chapters from the previous
     * start point are not left queued.
     */
    fun changeChapter(index: Int) {
        paginationCounterFwd = 2
        paginationCounter = index
        playbackManager.stop()
        playbackManager.clearQueue()
        getNChapters(index, this)
    }

    /**
     * The "selection" entry is replaced with the indexes of locked chapters, and is empty when all
     * are unlocked.
     */
    private fun updateSelectionData(chapters: MutableList<ChapterInfo>) {
        if (selectionData == null) {
            selectionData = hashMapOf()
        }

        val existing = ArrayList<Int>()

        chapters.forEach {
            if (!it.isUnlocked) existing.add(it.index.toInt())
        }

        selectionData?.set("selection", existing)
    }

    fun seekTo(timeMillis: Long) {
        playbackManager.seekTo(timeMillis)
    }

    fun fetchData() {
        // The request uses the value before the increment: right after changeChapter it asks for 2
        // and leaves the counter at 3.
        paginationCounterFwd++
        getNChapters(paginationCounterFwd - 1, this)
    }

    fun fetchPreviousData() {
        // After changeChapter(10), the first call sets the counter to 9 and requests 8.
        paginationCounter--
        getPreviousNChapters(paginationCounter - 1, this)
    }

    fun onCoinFetchStart(chapter: ChapterInfo) {
        playbackManager.pause()
        playbackManager.onCoinFetchStart(chapter)
    }

    fun onCoinFetchComplete(chapter: ChapterInfo) {
        playbackManager.onCoinFetchComplete(chapter)
        playbackManager.play()
        _currentChapterLiveData.value = PocketPlayerPlaybackManager.currentChapter
        // The list entry is replaced only once the chapter is unlocked, but the list is reposted
        // either way.
        if (PocketPlayerPlaybackManager.currentChapter.isUnlocked)
            chaptersList[chaptersList.indexOf(chapter)] = chapter

        updateSelectionData(chaptersList)
        _chaptersListLiveData.postValue(chaptersList)

    }

    fun getVolumeLevel(callback: (currentVolume: Int, maxVolume: Int) -> Unit) {
        playbackManager.getCurrentVolume(callback)
    }

    fun setVolumeLevel(currentVolume: Int) {
        playbackManager.setCurrentVolume(currentVolume)
    }

    fun toggleLibrary(bookId: String? = null, onResult: (success: Boolean) -> Unit) {
        val bookIdToUse = bookId ?: currentShow?.bookId.toString()

        // 7 removes the book from the library, 3 adds it
        val action = if (episodeDetailLiveData.value == true) 7 else 3
        // The action is fixed from the library state at call time, so a later change to
        // episodeDetailLiveData does not alter this request.
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            try {
                // The reminder is scheduled only when adding to the library.
                if (action == 3) {
                    CommonLib.notify7Days(RadioLyApplication.resource)
                }
                userUseCase.updateUserLibrary(
                    bookIdToUse,
                    "comic_book",
                    action,
                    CommonLib.getUserId(),
                    "instream_ad"
                )
                // Report the result on the main thread
                withContext(Dispatchers.Main) {
                    onResult(true)
                }
            } catch (e: Exception) {
                // Failures reach the caller as false here, so CoroutineErrorHandler only sees
                // throwables that are not Exceptions.
                Logger2.e(e, "Failed to toggle library for comicId: $bookIdToUse")
                withContext(Dispatchers.Main) {
                    onResult(false)
                }
            }
        }
    }

    /**
     * actionFromLib true means the book is in the library, so it is removed with 7 and false is
     * posted; the new state is posted before the update call runs.
     */
    fun setLibraryState(actionFromLib: Boolean, source: String) {
        viewModelScope.launch {
            if (!actionFromLib)
                CommonLib.notify7Days(RadioLyApplication.resource)

            episodeDetailLiveData.postValue(!actionFromLib)

            userUseCase.updateUserLibrary(
                currentShow?.bookId.toString(),
                "comic_book",
                if (actionFromLib) 7 else 3,
                CommonLib.getUserId(),
                source
            )

            // Update library button with the new library state
            updateLibraryButtonFor(this@ReelPlayerViewModel, !actionFromLib)
        }
    }

    fun lockChapter(index: Int, callback: Action) {
        playbackManager.pause()
        // The callback runs only for an index inside the loaded list.
        if (index < chaptersList.size) {
            PocketPlayerPlaybackManager.updateIsChapterUnlocked(
                index = index,
                isUnlocked = true,
                isCoinsDeducted = false
            )
            callback()
        }
    }

    fun validateChapterForUnlock(
        chapterIndex: Int,
        activity: Activity,
        block: String?,
        handleUnlockState: (Boolean) -> Unit
    ) {
        // Index 0 always counts as unlocked; any other chapter needs the stored unlock flag, and a
        // missing module counts as locked.
        val isUnlocked =
            ModuleManager.getFeatureModule<SharedPrefModule>()?.isChapterUnlocked(
                chapterIndex.toLong(),
                "hs_app"
            ) ?: false
                    || (chapterIndex + 1) == 1
                    || (chapterIndex == 0 && PlayableMediaPlayer.currentChapterIndex == 1L)

        // chapterIndex is compared one higher than the player's index, so chapterIndex 4 matches a
        // current chapter index of 5.
        val isUnlockingCurrentChapter = (chapterIndex + 1) == PlayableMediaPlayer.getCurrentChapterIndex().toInt()

        // Payment cards appear only for users with a positive new-store count who are unlocking
        // the current chapter; there handleUnlockState runs only when the callback reports true.
        if ((accountManager.getCurrentUser()?.getNewStoreCount() ?: 0) > 0 && isUnlockingCurrentChapter) {
            showPaymentAddedCards(activity, block, callback = {
                if (it)
                    handleUnlockState(isUnlockingCurrentChapter && !isUnlocked)
            })
        } else {
            handleUnlockState(isUnlockingCurrentChapter && !isUnlocked)
        }
    }

    fun onPlayerReady() {
        playbackManager.addChapterBookStateListener(BookStateCollector(this))
        playbackManager.addChapterBookStateErrorListener(FlowCollector<Throwable> { exception ->
            // Post false for errors
            episodeDetailLiveData.postValue(false)
            // Also update library button
            updateLibraryButtonFor(this, false)
        })
        // Start observing library state
        startLibraryObservation(this)

        // Events for the chapter already shown are ignored.
        playbackManager.addChapterChangeListener(FlowCollector<Chapter?> { chapter ->
            if (chapter != null && _currentChapterLiveData.value?.index != chapter.index) {
                // Only set _currentChapterLiveData if state is available
                try {
                    if (resource != null) {
                        setCurrentChapter(chapter.index.toLong())
                        return@FlowCollector
                    }
                } catch (_: Exception) {
                    // State not available, fall through to postValue
                }
                // Fallback: post chapter directly so fragment still gets updated
                _currentChapterLiveData.postValue(
                    ChapterInfo(chapter, false)
                )
            }
        })
    }

    fun setCurrentChapter(index: Long) {
        // If an index appears twice, the last match wins; an index not in the list posts null.
        _currentChapterLiveData.postValue(chaptersList.findLast { it.index == index })
    }

    override fun onCleared() {
        super.onCleared()
        // Release the player
        playbackManager.exitPlayer()
    }

}
