/*
 * Holds the state of a reel player screen: the paged episode list of one show, the episode on
 * screen, the show's library state, the like button and the in-stream ad prefetch. setupData
 * stores the show and calls changeChapter, which stops playback, empties the shared queue and
 * requests episodes around the start index. addChapters merges each loaded page into chaptersList,
 * writes it back to PocketPlayerPlaybackManager.queue and publishes it. onEpisodeShown and the
 * chapter listener registered by onPlayerReady move the current episode, and publishCurrentListFor
 * marks it in the episode list sheet. Library changes are queued through userUseCase and shown
 * through episodeDetailLiveData.
 */
package app.playback

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import ads.instream.AdStateManager
import app.util.PlayerCtaListBuilder
import app.wallet.WalletUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads.instream.model.AdItem
import com.prinelix.novel.app.models.AdModel
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.mobile.events.OpenBookEvent
import com.prinelix.novel.app.mobile.exceptions.CoroutinesIOException
import com.prinelix.novel.app.player.model.CurrentlyPlayingListItem
import com.prinelix.novel.app.player.model.CurrentlyPlayingListItemAction
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.novel.app.shared.domain.usecases.FetchUseCase
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import app.player.cta.CurrentlyPlayingDataHolder
import app.util.ReelPlayerManager
import com.prinelix.novel.app.player.model.PlayerCTAListItem
import com.prinelix.novel.app.player.model.SelectionType
import dagger.hilt.android.lifecycle.HiltViewModel
import library.LibraryStatus
import timber.log.Timber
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

/**
 * The reel player's state: the loaded episodes of the current show, the current episode, the
 * library state of the show and the in-stream ad for the next episode. Built by
 * HomeViewModelFactory's form (no arguments), its fields injected by the app component.
 */
@HiltViewModel
class ReelPlayerViewModel @Inject constructor() : BaseViewModel() {
    /**
     * These lateinit fields are filled by the inject call in init; reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var adStateManager: AdStateManager
    @Inject
    lateinit var comicUseCase: FetchUseCase
    @Inject
    lateinit var firebaseEventUseCase: AnalyticsEventTracker
    @Inject
    lateinit var genericUseCase: ProfileUseCase
    @Inject
    lateinit var playerUseCase: PlayerCtaListBuilder
    @Inject
    lateinit var userUseCase: UserUseCase
    @Inject
    lateinit var walletUseCase: WalletUseCase

    /**
     * accountManager and userManager both point at CommonLib.
     */
    private val accountManager = CommonLib
    /**
     * Each ViewModel creates its own playback manager; some of its state (queue, currentChapter)
     * is read through the class itself and so is shared.
     */
    private val playbackManager = PocketPlayerPlaybackManager()
    private val userManager = CommonLib

    /**
     * Initializers run in declaration order, so the fields above exist when injection runs, and
     * userId below is read once at construction.
     */
    init {
        RadioLyApplication.getInstance().appComponent.inject(this)
    }

    /**
     * Null until an episode is shown or the chapter listener posts one; currentEpisode and the
     * list marker both read it.
     */
    private val _currentChapterLiveData = MutableLiveData<ChapterInfo?>()
    val currentChapterLiveData: LiveData<ChapterInfo?> = _currentChapterLiveData

    /**
     * Observers receive chaptersList itself, since every post here passes that same list.
     */
    private val _chaptersListLiveData = MutableLiveData<MutableList<ChapterInfo>>()
    val chaptersListLiveData: LiveData<MutableList<ChapterInfo>> = _chaptersListLiveData
    var chaptersList = mutableListOf<ChapterInfo>()

    /**
     * True while the current show is in the library; toggleLibrary reads it to choose between
     * removing and adding.
     */
    val episodeDetailLiveData = MutableLiveData<Boolean>()

    private val coroutineExceptionHandler = CoroutineErrorHandler()

    var currentShow: BookModel? = null
    private var traceSourceId: String = ""

    /**
     * paginationCounter tracks the backward edge of the loaded range and paginationCounterFwd the
     * forward one; changeChapter resets both.
     */
    private var paginationCounter = 2
    private var paginationCounterFwd = 2

    private val userId = userManager.getUserId()
    /**
     * Under the key "selection" it holds the indexes of the episodes still locked, rebuilt by
     * updateSelectionData.
     */
    var selectionData: HashMap<String, List<Int>>? = null

    /**
     * The show and source id are stored before changeChapter so the first load already sees them.
     */
    fun setupData(showInfo: BookModel, startEpisode: Int, traceSourceId: String) {
        currentShow = showInfo
        this.traceSourceId = traceSourceId

        changeChapter(startEpisode)
    }

    /**
     * Turns library status updates into episodeDetailLiveData and the library button state.
     */
    class BookStateCollector(private val viewModel: ReelPlayerViewModel) :
        FlowCollector<LibraryStatus?> {
        override suspend fun emit(status: LibraryStatus?) {
            handleStatus(status)
        }

        private suspend fun handleStatus(status: LibraryStatus?) {
            // A non-null status for the current show gives true; a status for another book gives
            // false; a null status when the show has no book id also matches, but posts false.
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
     * Records any exception that escapes a coroutine launched with it to Crashlytics, wrapped in
     * CoroutinesIOException with a fixed tag.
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
     * Stopping and clearing the queue first means the next addChapters merges into an empty queue,
     * so episodes of the previous start point are dropped.
     */
    fun changeChapter(index: Int) {
        paginationCounterFwd = 2
        paginationCounter = index
        playbackManager.stop()
        playbackManager.clearQueue()
        getNChapters(index, this)
    }

    /**
     * The list is rebuilt on each call; for episodes 1 unlocked, 2 and 3 locked the entry becomes
     * [2, 3]. Indexes are narrowed from Long to Int.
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

    /**
     * The counter is raised first, so the first call after changeChapter moves it to 3 and passes
     * 2.
     */
    fun fetchData() {
        paginationCounterFwd++
        getNChapters(paginationCounterFwd - 1, this)
    }

    /**
     * With paginationCounter at 5 this lowers it to 4 and passes 3.
     */
    fun fetchPreviousData() {
        paginationCounter--
        getPreviousNChapters(paginationCounter - 1, this)
    }

    /**
     * Playback is paused before the manager handles the coin fetch.
     */
    fun onCoinFetchStart(chapter: ChapterInfo) {
        playbackManager.pause()
        playbackManager.onCoinFetchStart(chapter)
    }

    /**
     * When the manager's current chapter is unlocked, chapter must be in chaptersList by equality,
     * since indexOf gives -1 otherwise and the assignment throws.
     */
    fun onCoinFetchComplete(chapter: ChapterInfo) {
        playbackManager.onCoinFetchComplete(chapter)
        playbackManager.play()
        _currentChapterLiveData.value = PocketPlayerPlaybackManager.currentChapter
        if (PocketPlayerPlaybackManager.currentChapter.isUnlocked)
            chaptersList[chaptersList.indexOf(chapter)] = chapter

        updateSelectionData(chaptersList)
        _chaptersListLiveData.postValue(chaptersList)

    }

    /**
     * The callback receives the current and maximum volume from the playback manager.
     */
    fun getVolumeLevel(callback: (currentVolume: Int, maxVolume: Int) -> Unit) {
        playbackManager.getCurrentVolume(callback)
    }

    fun setVolumeLevel(currentVolume: Int) {
        playbackManager.setCurrentVolume(currentVolume)
    }

    /**
     * With no bookId given, the current show's id is used, turned to text.
     */
    fun toggleLibrary(bookId: String? = null, onResult: (success: Boolean) -> Unit) {
        val bookIdToUse = bookId ?: currentShow?.bookId.toString()

        // 7 removes the book from the library, 3 adds it
        val action = if (episodeDetailLiveData.value == true) 7 else 3
        // Errors from notify7Days or queueAction are caught here, so onResult gets false on the
        // main thread; episodeDetailLiveData is not posted by this method.
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            try {
                if (action == 3) {
                    CommonLib.notify7Days(RadioLyApplication.resource)
                }
                userUseCase.queueAction(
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
                Timber.e(e, "Failed to toggle library for comicId: $bookIdToUse")
                withContext(Dispatchers.Main) {
                    onResult(false)
                }
            }
        }
    }

    /**
     * actionFromLib true means the show is in the library now, so it queues action 7 and posts
     * false; false queues 3, posts true and first calls notify7Days.
     */
    fun setLibraryState(actionFromLib: Boolean, source: String) {
        viewModelScope.launch {
            if (!actionFromLib)
                CommonLib.notify7Days(RadioLyApplication.resource)

            episodeDetailLiveData.postValue(!actionFromLib)

            userUseCase.queueAction(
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

    /**
     * Pauses playback, then for an index inside the list marks that entry unlocked without coin
     * deduction and runs callback; otherwise only the pause happens.
     */
    fun lockChapter(index: Int, callback: Action) {
        playbackManager.pause()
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
        // The elvis binds tighter than the ors: the stored unlock flag, or chapterIndex 0, counts
        // as unlocked.
        val isUnlocked =
            ModuleManager.getFeatureModule<SharedPrefModule>()?.isChapterUnlocked(
                chapterIndex.toLong(),
                "hs_app"
            ) ?: false
                    || (chapterIndex + 1) == 1
                    || (chapterIndex == 0 && PlayableMediaPlayer.currentChapterIndex == 1L)

        // The player's current chapter index is one-based, so chapterIndex 4 matches a current
        // index of 5; with no stored unlock the callback then gets true.
        val isUnlockingCurrentChapter = (chapterIndex + 1) == PlayableMediaPlayer.getCurrentChapterIndex().toInt()

        // The payment-cards step for users with a new-store count exists nowhere in the app (no
        // store count on the user, no cards sheet), so the unlock state is handed on directly.
        handleUnlockState(isUnlockingCurrentChapter && !isUnlocked)
    }

    /**
     * Registers the library-state, library-error and chapter-change listeners and starts library
     * observation, so it is called once a player is ready.
     */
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

        // Ignores null chapters and chapters whose index equals the one already current.
        playbackManager.addChapterChangeListener(FlowCollector<ChapterModel?> { chapter ->
            if (chapter != null && _currentChapterLiveData.value?.index != chapter.index) {
                // Only set _currentChapterLiveData if state is available
                try {
                    // When the resource is available the chapter is looked up in chaptersList;
                    // otherwise, or on an exception, a ChapterInfo marked locked is posted
                    // straight from the model.
                    if (RadioLyApplication.resource != null) {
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

    /**
     * Posts null when no loaded episode has this index.
     */
    fun setCurrentChapter(index: Long) {
        _currentChapterLiveData.postValue(chaptersList.findLast { it.index == index })
    }

    // The episode list as the player screen and the episode list sheet read it.

    private var hasMorePages = true
    /**
     * Pages being loaded; startPageLoad returns false for a page already in the set, so a caller
     * can skip a duplicate request.
     */
    private val loadingPages = mutableSetOf<Int>()
    private val _currentlyPlaying = MutableLiveData<CurrentlyPlayingDataHolder?>()
    private val _playbackPosition = MutableLiveData<Int>()
    private val ctaItems = MutableLiveData<List<PlayerCTAListItem>>()
    private val episodeProgress = MutableLiveData<Long>()

    /** The natural sequence number of the episode that the episode list asked to play. */
    val playbackPositionLiveData: LiveData<Int> = _playbackPosition

    /**
     * Derived on each read from the current chapter, so it is null until one is posted.
     */
    val currentEpisode: ChapterModel?
        get() = _currentChapterLiveData.value?.chapter

    /** The episode whose in-stream ad is being fetched. */
    var storyId: String? = null
    /**
     * These two are public mutable LiveData that loadShow and prefetchAdAfter lead to.
     */
    val _adInsertionEvent = MutableLiveData<AdInsertionData?>()
    val _viewState = MutableLiveData<ViewState>()

    /**
     * Pairs a fetched ad with the episode id and sequence number it follows.
     */
    data class AdInsertionData(val adItem: AdItem, val episodeId: String, val sequence: Int)

    sealed class ViewState {
        data class Ready(val event: OpenBookEvent) : ViewState()
        class Error : ViewState()
    }

    enum class PlayerState { PLAY, PAUSE }

    /** Opens a show known only by its id: its details are fetched and posted as a ViewState. */
    fun loadShow(bookId: String, naturalSequenceNumber: Int, chapterId: String?) {
        // Runs on the IO dispatcher with "reel" as source and no handler attached.
        viewModelScope.launch(Dispatchers.IO) { openBook(this@ReelPlayerViewModel, false, naturalSequenceNumber, bookId, chapterId, "reel", null) }
    }

    /** Asks for the in-stream ad to insert after the episode at this list position. */
    fun prefetchAdAfter(position: Int, source: String) {
        // A position outside the list or an episode without an id ends here without a request.
        val episode = chaptersList.getOrNull(position)?.chapter ?: return
        val episodeId = episode.chapterId ?: return
        // storyId is set before the launch, so asking twice for the same episode, even while the
        // first fetch runs, starts only one prefetch.
        if (episodeId == storyId) return
        storyId = episodeId
        viewModelScope.launch(Dispatchers.IO) { prefetchAd(this@ReelPlayerViewModel, episodeId, episode.naturalSequenceNumber, source) }
    }

    /**
     * A null player is passed through to the manager as it is.
     */
    fun attachPlayer(player: ReelPlayerManager?) {
        playbackManager.player = player
    }

    fun setPlayerState(state: PlayerState) {
        if (state == PlayerState.PLAY) playbackManager.play() else playbackManager.pause()
    }

    /**
     * Set.add returns false when the page is already present.
     */
    fun startPageLoad(page: Int): Boolean = loadingPages.add(page)

    fun finishPageLoad(page: Int) {
        loadingPages.remove(page)
    }

    /** Merges a loaded page into the list, in episode order, each episode once. */
    fun addChapters(chapters: List<ChapterModel>, hasMore: Boolean) {
        // The bookId is set on the unlock store before the per-episode unlock checks below.
        val unlocks = ModuleManager.getFeatureModule<SharedPrefModule>()
        unlocks?.bookId = currentShow?.bookId
        val byId = LinkedHashMap<String?, ChapterInfo>()
        // The queue, emptied by changeChapter, holds the episodes loaded since; a new show starts from none.
        PocketPlayerPlaybackManager.queue.forEach { byId[it.chapter.chapterId] = it }
        chapters.forEach {
            // An episode counts as unlocked when not marked locked or when stored as unlocked; the
            // model's isLocked is cleared to match.
            val unlocked = it.isLocked != true || unlocks?.isChapterUnlocked(it.index, "hs_app") == true
            if (unlocked) it.isLocked = false
            byId[it.chapterId] = ChapterInfo(it, unlocked)
        }
        // Sorting by index keeps pages that arrive out of order in episode order, and writing back
        // to the queue makes the next page merge with this one.
        chaptersList = byId.values.sortedBy { it.index }.toMutableList()
        PocketPlayerPlaybackManager.queue = chaptersList
        updateSelectionData(chaptersList)
        _chaptersListLiveData.postValue(chaptersList)
        setHasMorePages(hasMore)
        publishCurrentListFor()
    }

    fun setHasMorePages(hasMore: Boolean) {
        hasMorePages = hasMore
    }

    /** Publishes the list for the episode list sheet, marking the episode on screen. */
    fun publishCurrentListFor() {
        // A Loading item is appended while more pages exist; the current position is null when the
        // episode on screen is not in the list.
        val items = chaptersList.map<ChapterInfo, CurrentlyPlayingListItem> { CurrentlyPlayingListItem.MediaItem(it.chapter) }
        val current = chaptersList.indexOfFirst { it.index == _currentChapterLiveData.value?.index }
        _currentlyPlaying.postValue(
            CurrentlyPlayingDataHolder(
                if (hasMorePages) items + CurrentlyPlayingListItem.Loading else items,
                current.takeIf { it >= 0 }
            )
        )
    }

    fun observeCurrentlyPlaying(): LiveData<CurrentlyPlayingDataHolder?> = _currentlyPlaying

    fun getCurrentPlaybackItem(): ChapterInfo? = _currentChapterLiveData.value

    /**
     * With 10 episodes, a lastVisible of 7 or more triggers fetchData; the loadingPages set is not
     * consulted here.
     */
    fun loadNextPageIfNeeded(lastVisible: Int) {
        if (hasMorePages && lastVisible >= chaptersList.size - 3) fetchData()
    }

    /**
     * Near the top of the list, while paginationCounter is above 1, earlier episodes are
     * requested; onDone runs in every case.
     */
    fun prefetchNextPage(firstVisible: Int, onDone: Action) {
        if (firstVisible <= 2 && paginationCounter > 1) fetchPreviousData()
        onDone()
    }

    /**
     * The liveData builder runs emitLockedEpisode while the result is observed.
     */
    fun observeEpisodeAsLiveData(item: CurrentlyPlayingListItem.MediaItem): LiveData<CurrentlyPlayingListItemAction> =
        liveData { emitLockedEpisode(item, this@ReelPlayerViewModel) }

    fun selectEpisode(chapter: ChapterModel) {
        // setValue needs the main thread, as in setPlaybackPosition.
        _playbackPosition.value = chapter.naturalSequenceNumber
    }

    fun setPlaybackPosition(naturalSequenceNumber: Int) {
        _playbackPosition.value = naturalSequenceNumber
    }

    /** The episode at this list position is now on screen. */
    fun onEpisodeShown(position: Int) {
        // A position outside the list is ignored. The value is set synchronously before
        // publishCurrentListFor, which reads it to mark the current episode.
        val info = chaptersList.getOrNull(position) ?: return
        playbackManager.onChapterShown(info)
        _currentChapterLiveData.value = info
        publishCurrentListFor()
    }

    /**
     * Any one of the three URLs being non-empty is enough.
     */
    fun checkAdHasUrl(ad: AdModel): Boolean =
        !ad.mediaUrl.isNullOrEmpty() || !ad.hlsUrl.isNullOrEmpty() || !ad.adUrl.isNullOrEmpty()

    fun observeCtaItems(): LiveData<List<PlayerCTAListItem>> {
        // The CTA list is built on the first call only; later calls return the same LiveData with
        // its edited items.
        if (ctaItems.value == null) ctaItems.value = playerUseCase.getPlayerCtaList()
        return ctaItems
    }

    fun updateCtaSelection(type: String, selected: Boolean) {
        val items = ctaItems.value ?: return
        // The matching items are changed in place and the same list is posted again.
        items.filter { it.type == type }.forEach {
            it.selectionType = if (selected) SelectionType.Selected else SelectionType.NotSelected
        }
        ctaItems.postValue(items)
    }

    /** Likes the episode on screen, or takes the like back (user actions 1 and 8), and shows it on the LIKE button. */
    fun toggleLike() {
        val episode = currentEpisode ?: return
        // If the CTA list was never built, liked is false and action 1 is queued.
        val liked = ctaItems.value?.firstOrNull { it.type == "LIKE" }?.selectionType == SelectionType.Selected
        userUseCase.queueAction(episode.bookId, episode.chapterId, if (liked) 8 else 1, CommonLib.getUserId(), "")
        updateCtaSelection("LIKE", !liked)
    }

    /** The position, in milliseconds, that the seek bar last released at. */
    fun getEpisodeLiveData(): MutableLiveData<Long> = episodeProgress

    /** The "more" tooltip is offered for shows with several audio languages, once an episode is on screen. */
    fun isTooltipEnabled(): Boolean = (currentShow?.audioOptions?.size ?: 0) > 1

    /**
     * Ready as soon as any episode is current.
     */
    fun isTooltipReady(): Boolean = currentEpisode != null

    fun publishLibraryState(status: LibraryStatus?) {
        // Writes the status into the manager's book state flow.
        playbackManager.bookStateFlow.value = status
    }

    /**
     * The player is released when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        // Release the player
        playbackManager.exitPlayer()
    }

}
