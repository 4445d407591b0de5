/*
 * Backs the explore screens by forwarding page, chart, topic and story requests to use cases, and
 * holds the LiveData and one-shot events the UI observes. It also keeps in-memory caches keyed by
 * feed type and language for the life of the ViewModel. The use cases are filled by member
 * injection in init, so they can be used once construction ends. Continue-reading loads are gated
 * by a shared tracking flag that is cleared after one request.
 */
package app.viewmodel

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics3.AnalyticsTracker
import app.viewmodel2.FeedState
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.SingleLiveEvent
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.FeedTypeModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.shared.SharingState
import com.prinelix.novel.app.shared.domain.usecases.NetworkEventUseCase
import com.prinelix.novel.app.shared.domain.usecases.StoryUseCase
import java.util.WeakHashMap

class ExploreViewModel : FeedViewModel() {
    var selectedLanguage: String? = null
    val feedTypes = arrayListOf<FeedTypeModel>()
    private val parcelableCache = HashMap<String, Parcelable>()
    private val listCache = HashMap<String, List<Any>>()
    val trendingData: LiveData<Any> = MutableLiveData()
    val detailData: LiveData<Any> = MutableLiveData()
    val continueData: LiveData<Any> = MutableLiveData()
    val chartCache: MutableMap<String, Any> = HashMap()
    val topicCache: MutableMap<String, Any> = HashMap()
    val feedData = MutableLiveData<Any>()
    val exploreData = MutableLiveData<Any>()
    val feedEvent = SingleLiveEvent<Any>()
    val exploreEvent = SingleLiveEvent<Any>()
    val detailEvent = SingleLiveEvent<Any>()
    val topicEvent = SingleLiveEvent<Any>()
    val chartEvent = SingleLiveEvent<Any>()
    val toastEvent = SingleLiveEvent<Any>()
    val dialogEvent = SingleLiveEvent<Any>()
    val errorEvent = SingleLiveEvent<Any>()
    val _snackbarEvent = SingleLiveEvent<Any>()
    /**
     * Returns the same event object as _snackbarEvent, so posting through either one reaches the
     * same observers.
     */
    val snackbarEvent: SingleLiveEvent<Any> get() = _snackbarEvent
    val libraryRemoveEvent = SingleLiveEvent<com.prinelix.novel.app.models.BaseEntity<*>?>()
    val entityData = MutableLiveData<Any>()
    val activityLiveData = MutableLiveData<Any>()
    private val scrollPercentMap = HashMap<String, Float>()
    private val topGapMap = HashMap<String, Boolean>()
    private val loadedFeedName = MutableLiveData<String?>()
    private val headerState = MutableLiveData<Pair<String, Boolean>>()
    private val topGapState = MutableLiveData<Pair<String, Boolean>>()
    private var continueReadingModule: String? = null
    private val feedStateCache: Map<String, Any> = HashMap()

    // Created after injection and never read afterwards.
    private val weakCache: WeakHashMap<Any, Any>

    init {
        // Member injection assigns the lateinit use cases declared below; reading one of them
        // before this runs would throw UninitializedPropertyAccessException.
        RadioLyApplication.instance
            .appComponent.inject(this)
        weakCache = WeakHashMap()
        // Seeds the list so it holds a first entry before any feed types are fetched.
        feedTypes.add(FeedTypeModel("For You", "explore_v2", "", false))
    }

    fun loadDetailPage(feedType: String?, language: String?, page: Int, offset: Int, limit: Int) {
        // Results arrive through detailData rather than through a return value.
        feedUseCase.loadStories(detailData, feedType, language, page, offset, limit)
    }


    fun fetchShowDetail(showId: String?,
                        category:String?,
                        origin:String?,
                        transactionCount:Int,
                        rewardedAd: Boolean?,
                        causeToSeek: StoryModel?,
                        withBatteryOn: Boolean,
                        withSelfTrigger: Boolean ) =
        exploreUseCase.saveStory(showId,category,transactionCount,origin,rewardedAd, causeToSeek,withBatteryOn, withSelfTrigger)

    fun fetchNovelChartDetails(showId: String?, start: Int, feedType: String?, limit: Int) =
        exploreUseCase.loadStoryList(showId, start, feedType, limit)

    fun fetchFeedTypes() = exploreUseCase.loadShows()

    fun fetchTopicEntities(topicId: String?, start: Int, feedType: String?) =
        exploreUseCase.loadStoryPage(topicId, start, feedType)

    fun loadContinueData() {
        // Loads only when a language is selected and SharingState.isTracking is set. Clearing the
        // flag afterwards makes later calls do nothing until it is set again. For example, two
        // calls in a row with isTracking true make one request into continueData, for page 1 with
        // offset 0 and limit 10.
        selectedLanguage?.let {
            if (SharingState.isTracking) {
                feedUseCase.loadStories(continueData, it, "", 1, 0, 10)
                SharingState.isTracking = false
            }
        }
    }

    fun fetchTopics() = exploreUseCase.loadDrafts()

    /** How much of each feed's header banner shows, by feed name (0.6 for 60%). */
    fun getScrollPercentMap(): MutableMap<String, Float> = scrollPercentMap

    /** Whether each feed, by name, keeps a gap above its first row. */
    fun getTopGapMap(): MutableMap<String, Boolean> = topGapMap

    /** The name of the feed that last finished loading. */
    fun getLoadedFeedName(): MutableLiveData<String?> = loadedFeedName

    /** The module that holds the continue-reading row. */
    fun setContinueReadingModuleId(moduleId: String) {
        continueReadingModule = moduleId
    }

    /** Per feed name: whether its header title shows in full. */
    fun getHeaderStateLiveData(): MutableLiveData<Pair<String, Boolean>> = headerState

    /** Per feed name: whether it keeps a gap above its first row. */
    fun getTopGapLiveData(): MutableLiveData<Pair<String, Boolean>> = topGapState

    /** Reports the user's action on a post (an EventActions number) to the server. */
    fun logPostAction(postId: String?, action: Int) =
        RadioLyApplication.instance.genericUseCase.get().recordEntityAction(postId ?: "", "post", action, "", "")

    /** Logs that a comment was shared: the comment, what it belongs to and the share action. */
    fun trackCommentShare(comment: com.prinelix.novel.app.models.CommentModel?, entityType: String, action: Int) {
        // A null comment stores a null comment_id but still sends the event.
        RadioLyApplication.instance.eventUseCase.trackBundleEvent("comment_share", android.os.Bundle().apply {
            putString("comment_id", comment?.commentId)
            putString("entity_type", entityType)
            putInt("action", action)
        })
    }

    fun cacheFeedModels(feedType: String, language: String, models: List<Any>) {
        // The key is the feed type and the language joined by an underscore, so "explore_v2" and
        // "en" give "explore_v2_en". A later call with the same pair replaces the earlier list.
        listCache["${feedType}_$language"] = models
    }

    fun cacheParcelable(feedType: String, language: String, parcelable: Parcelable?) {
        // A null parcelable leaves any earlier entry for the key in place.
        parcelable?.let { parcelableCache["${feedType}_$language"] = it }
    }

    /**
     * Returns null when nothing has been cached for that pair.
     */
    fun getCachedFeedModels(feedType: String, language: String) = listCache["${feedType}_$language"]

    fun getCachedParcelable(feedType: String, language: String) = parcelableCache["${feedType}_$language"]

    lateinit var exploreUseCase: StoryUseCase
    lateinit var networkEventUseCase: NetworkEventUseCase
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var feedState: FeedState

    /**
     * Queues adding the book to the library (action 3) or removing it (7); the live data tells whether the book is in
     * the library afterwards.
     */
    fun changeBookStatus(book: BookModel, action: Int, source: String): LiveData<Boolean> {
        // The queued action carries the book id, the fixed type "comic_book", the current user id
        // and the source.
        userUseCase.queueAction(book.bookId, "comic_book", action, com.prinelix.novel.app.shared.CommonLib.getUserId(), source)
        // The result comes from the action code alone at call time, not from the queued work:
        // action 3 gives true, while 7 or any other code gives false.
        return MutableLiveData(action == 3)
    }
}
