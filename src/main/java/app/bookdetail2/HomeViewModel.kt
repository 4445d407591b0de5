/*
 * Loads explore carousels, a single widget page and up-next recommendations from the remote API in
 * viewModelScope coroutines. Each result is passed through the mapper and posted to a private
 * MutableLiveData that is exposed only as read-only LiveData. Book details, the profile and saved
 * chapters come straight from the use cases as LiveData. One-shot UI signals go through
 * SingleLiveEvent fields, and every analytics call is a fire-and-forget launch. authorUid is only
 * filled in after loadUpNextChapters finishes.
 */
package app.bookdetail2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics4.FirebaseEventLogger
import app.explore.ExploreMapper
import app.repository.RemoteStoryApi
import com.prinelix.novel.app.implicitplaylist.model.ExploreNovelCarousel
import com.prinelix.novel.app.implicitplaylist.model.NovelList
import app.chapter.ChapterInfo
import com.prinelix.novel.app.models.WidgetModel
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import com.prinelix.novel.app.implicitplaylist.model.UpNextChapter
import com.prinelix.novel.app.mobile.events.SingleLiveEvent
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import kotlinx.coroutines.launch

class HomeViewModel(private val repository: RemoteStoryApi,
                    private val viewDataMapper: ExploreMapper,
                    private val analytics: FirebaseEventLogger,
                    private val genericUseCase: ProfileUseCase,
                    private val userUseCase: UserUseCase
): ViewModel() {

    companion object

    /**
     * Each backing field is written with postValue, which works from any thread, so the coroutines
     * below can update it directly.
     */
    private val upNextChapters = MutableLiveData<List<UpNextChapter>>()
    val upNextChaptersData: LiveData<List<UpNextChapter>> = upNextChapters
    private val novelList = MutableLiveData<List<ExploreNovelCarousel>>()
    val novelListData: LiveData<List<ExploreNovelCarousel>> = novelList
    private val widgetNovelList = MutableLiveData<NovelList?>()
    val widgetNovelListData: LiveData<NovelList?> = widgetNovelList
    /**
     * postSignInEvent and postSubscribeEvent always post true here; only the arrival of the event
     * carries meaning.
     */
    val signInEvent = SingleLiveEvent<Boolean>()
    val subscribeEvent = SingleLiveEvent<Boolean>()
    val upNextPositionEvent = SingleLiveEvent<Int>()

    /**
     * Holds the author of the entry matching the requested book in loadUpNextChapters, or null
     * when no entry matches; the private setter keeps writes inside this class.
     */
    var authorUid: String? = null
        private set

    fun trackAnalytics() = viewModelScope.launch {
        analytics.logMovesToExplore()

    }

    // The library's local entry for a book as a list of one or none (getSavedAction posts the first entry, as fetchSavedActions reads it).
    @Suppress("UNCHECKED_CAST")
    fun getBookChapters(bookId: String?, lastModifiedAt: Int): LiveData<List<ChapterInfo>?> =
        (userUseCase.getSavedAction(bookId, lastModifiedAt) as LiveData<ChapterInfo?>).map { listOfNotNull(it) }
    fun getBookById(bookId: String) = genericUseCase.observeBookDetails(bookId)

    fun getNovelSummary()= genericUseCase.observeUserProfile()


    fun loadNovelList() = viewModelScope.launch {
        val response = repository.fetchStoryCount(1, 10, 10)
        @Suppress("UNCHECKED_CAST")
        val list = viewDataMapper.buildCarousels(response as List<WidgetModel>)
        novelList.postValue(list)
    }

    fun loadWidgetNovelList(position: Int, offset: Int, moduleId: String) = viewModelScope.launch {
        // When fetchStoryPage returns null nothing is posted, so widgetNovelListData keeps its
        // previous value. The page size is fixed at 10; the caller supplies the offset and the
        // position.
        repository.fetchStoryPage(moduleId, offset, 10)?.let { response ->
            val widgetList = viewDataMapper.toNovelList(position, response as WidgetModel)
            widgetNovelList.postValue(widgetList)
        }
    }

    fun loadUpNextChapters(bookId: String?, uniqueTraceID: String, spanID: String, screenName: String) = viewModelScope.launch {
        val response = repository.fetchStoryDetail(bookId, uniqueTraceID, spanID, screenName)
        @Suppress("UNCHECKED_CAST")
        val list = viewDataMapper.mapRecommendations(response as List<ExitRecommendationData.ExitBookModelData?>)
        // With a null bookId this matches only an entry whose bookId is also null. For example, if
        // the book is third in the list, indexOf gives 2 and 3 is posted.
        val upNext = list.firstOrNull { it.bookId == bookId }
        authorUid = upNext?.authorUid
        // 1-based position of the current book; 0 when it is not in the list
        upNextPositionEvent.postValue(list.indexOf(upNext)+1)
        upNextChapters.postValue(list)
    }

    fun postSignInEvent() {
        signInEvent.postValue(true)
    }

    fun postSubscribeEvent() {
        subscribeEvent.postValue(true)
    }

    fun updateProgress(storyId: String?, clickedPosition: Int) = viewModelScope.launch {
        // Turns the 0-based adapter position into a 1-based one before logging, so a click on the
        // first item logs 1.
        val position = clickedPosition.plus(1)
        analytics.logClickedBook(storyId, position)
    }

    /**
     * A null viewedPercentage is forwarded to the logger unchanged.
     */
    fun saveLastPosition(storyId: String?, viewedPercentage: Int?) = viewModelScope.launch {
        analytics.logImpression(storyId, viewedPercentage)
    }

    fun logEvent(eventName: String) = viewModelScope.launch {
        analytics.logBottomSheetEvent(eventName)
    }

    fun logScreenEvent(eventName: String) = viewModelScope.launch {
        analytics.logPlaylistEvent(eventName)
    }
}
