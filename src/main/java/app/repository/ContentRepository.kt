/*
 * Connects callers to a remote data source held as defaultDataSource and to a local store in
 * localDataSource; an image prefetcher is used only for player icons. Most remote calls pass
 * straight through and return the LiveData or suspend result the data source gives. Local writes
 * start as fire-and-forget coroutines on Dispatchers.IO. Local reads either run on the caller's
 * thread or go into a fresh MutableLiveData that an IO coroutine fills with postValue. One shared
 * handler sends uncaught errors from those coroutines to Crashlytics, and a few methods add their
 * own logic: rewarded-ad fallback, an offline library, search history grouping and player config
 * sync.
 */
package app.repository

import android.net.Network
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chapter.ChapterProgressState
import app.chapter.ChapterInfo
import app.chapter.ReaderDisplaySettings
import app.config.PlayerSettings
import app.share.ConnectivityHelper
import app.share.isNotNull
import app.viewmodel2.ContentViewModel
import app.viewmodel2.InstallDeeplinkFetcher
import app.viewmodel2.LocalDataSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads.model.AdType
import com.prinelix.novel.app.ads.model.RewardedAdResponseWrapper
import com.prinelix.novel.app.ads_comics.exceptions.RewardedAdException
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.DeviceMetaDataUpdateModel
import com.prinelix.novel.app.models.FeedBackSubmitionRequest
import com.prinelix.novel.app.models.FetchComicDetailsRequest
import com.prinelix.novel.app.models.FetchComicEpisodesRequest
import com.prinelix.novel.app.models.InstreamAcknowledgementRequest
import com.prinelix.novel.app.models.InstreamRequestModel
import com.prinelix.novel.app.models.LibraryFeedModel
import com.prinelix.novel.app.models.NetworkResponse
import com.prinelix.novel.app.models.PostRecordReportData
import com.prinelix.novel.app.models.PostReportData
import com.prinelix.novel.app.models.RecommendationFeedRequest
import com.prinelix.novel.app.models.SearchModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.UpdateLanguagePreferenceRequest
import com.prinelix.novel.app.models.UserReferralInviteRequest
import com.prinelix.novel.app.models.UserSearchModel
import com.prinelix.novel.app.models.playlist.PlaylistRequest
import com.prinelix.novel.app.models.states.BaseResponseState
import com.prinelix.novel.app.payments.models.BillingAddressModel
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import com.prinelix.novel.app.player.model.PlayerConfig
import com.prinelix.novel.app.shared.AppState
import com.prinelix.novel.app.shared.ImagePrefetcher
import com.prinelix.novel.app.shared.SharingState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The three dependencies are injected once and kept for the repository's lifetime. localDataSource
 * is public, so callers can reach the local store without going through these methods; the other
 * two are private.
 */
class ContentRepository(
    private val defaultDataSource: ContentViewModel,
    val localDataSource: LocalDataSource,
    private val imageCacheBuilder: ImagePrefetcher
) {

    /**
     * Shared by every coroutine launched in this class. Each method builds its own CoroutineScope
     * with this handler, so an uncaught exception in one launch is recorded as a non-fatal report
     * rather than going to the default handler, and it cancels only that call's own scope, not
     * other pending writes.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    fun saveBookEpisodeType(bookId: String?, episodeType: String?, preferenceType: String?) {
        // Returns at once and the write runs later on an IO thread, so a read made right after
        // this call may not yet see the new episode type.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            localDataSource.updateBookEpisodeType(bookId, episodeType, preferenceType)
        }
    }

    fun getExitRecommendations(
        comicId: String,
        sourcePage: String,
        uniqueTraceID: String,
        spanId: String?,
        screenName: String
    ): LiveData<ExitRecommendationData?> {
        // Starts with no value; observers see nothing until comicListFetch, which is handed this
        // same object, sets one.
        val liveData = MutableLiveData<ExitRecommendationData?>()
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // spanId.toString() turns a null spanId into the text "null" instead of failing, so
            // the callee always gets a non-null string.
            defaultDataSource.comicListFetch(spanId.toString(), uniqueTraceID, screenName, comicId, sourcePage, liveData)
        }
        return liveData
    }

    fun getInstallDeeplink(uniqueTraceID: String, spanId: String?, screenName: String): LiveData<String?> {
        val liveData = MutableLiveData<String?>()
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // The fetcher is given the same LiveData that is returned, plus the data source it
            // calls, and is run inside the IO coroutine; null spanId again becomes the text
            // "null".
            InstallDeeplinkFetcher(spanId.toString(), uniqueTraceID, defaultDataSource, screenName, liveData).run()
        }
        return liveData
    }

    fun getTopicEntities(topicId: String, entityType: String): LiveData<*> {
        return defaultDataSource.fetchTopicEntity(topicId, entityType)
    }

    fun clearReaderBooks() {
        // Runs on the caller's thread with no dispatcher switch, unlike most local writes in this
        // class, which are launched on IO.
        localDataSource.clearReaderBooks()
    }

    fun getBookLiveData(bookId: String): LiveData<*> {
        // Pure pass-through; the returned LiveData is whatever getBookDetails creates, typed only
        // as LiveData<*>.
        return defaultDataSource.getBookDetails(bookId)
    }

    fun getComicPlayerFeed(
        showId: String,
        eId: String?,
        qId: String?,
        topicId: String,
        action: String?,
        source: Int,
        entity: Int,
        entityType: String
    ): LiveData<*> {
        // All eight arguments go to fetchComicPlayerFeed in the same order; eId, qId and action
        // may be null and are passed on unchanged.
        return defaultDataSource.fetchComicPlayerFeed(showId, eId, qId, topicId, action, source, entity, entityType)
    }

    fun saveBillingAddress(
        orderId: String,
        addressLine1: String,
        addressLine2: String,
        pincode: String,
        city: String,
        state: String
    ): LiveData<*> {
        // Forwards the five address fields to processCodOrder in the same order; they are all
        // Strings, so changing the parameter order here would mix them up without a compile error.
        return defaultDataSource.processCodOrder(orderId, addressLine1, addressLine2, pincode, city, state)
    }

    fun getNextRecommendedComic(comicId: String): LiveData<*> {
        return defaultDataSource.fetchNextRecommendedComic(comicId)
    }

    fun getStoryOnboarding(
        uniqueTraceID: String,
        previousScreen: String?,
        onboardingScreen: String
    ): LiveData<*> {
        return defaultDataSource.fetchOnboardingData(
            uniqueTraceID,
            previousScreen,
            onboardingScreen
        )
    }

    fun saveActions(vararg actionEntity: ChapterInfo?) {
        // Spreads the vararg back into insertAll, null entries included, and runs on the caller's
        // thread.
        localDataSource.insertAll(*actionEntity)
    }

    fun verifyOtp(orderId: String, txnToken: String, otp: String): LiveData<*> {
        // Three-argument verifyOtp with an order id and token; verifyLoginOtp further down uses
        // the two-argument form.
        return defaultDataSource.verifyOtp(orderId, txnToken, otp)
    }

    fun getLibraryComics(page: Int, contentType: String): LiveData<*> {
        return defaultDataSource.fetchLibraryComics(page, contentType)
    }

    fun cancelSubscription(message: String): LiveData<*> {
        return defaultDataSource.cancelSubscription(message)
    }

    /**
     * Only clears the saved searches in local storage; nothing is fetched.
     */
    fun clearSearchHistory() {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            localDataSource.clearSearchHistory()
        }
    }

    fun submitBillingDetails(
        orderId: String,
        amountPaise: Int?,
        currency: String?,
        country: String?,
        region: String?,
        isTest: Boolean?
    ): LiveData<*> {
        // The nullable amount, currency, country, region and test flag are passed on as given;
        // nothing here checks or defaults them.
        return defaultDataSource.createOrder(orderId, amountPaise, currency, country, region, isTest)
    }

    fun isComicReleased(comicId: String): Boolean {
        // Synchronous read on the caller's thread. markComicReleased writes on IO without waiting,
        // so calling this right after it can still return the old value.
        return localDataSource.isComicReleased(comicId)
    }

    fun updateUnlockStatus() {
        defaultDataSource.updateUnlockStatus()
    }

    fun getFeedByUrl(url: String): LiveData<*> {
        // Passes the url to getChapterPaymentOffer; nothing here rewrites or checks it.
        return defaultDataSource.getChapterPaymentOffer(url)
    }

    fun getPageByUrl(url: String): LiveData<*> {
        return defaultDataSource.loadPageFromUrl(url)
    }

    fun getNonPreviewProgress(bookId: String?): List<*> {
        // Returns a list directly on the caller's thread, without a LiveData wrapper.
        return localDataSource.getNonPreviewProgress(bookId)
    }

    fun getCategorySelectionFeed(value: Boolean): LiveData<*> {
        return defaultDataSource.fetchCategorySelectionFeed(value)
    }

    fun clearReadingProgress() {
        // Runs on the caller's thread, like clearReaderBooks.
        localDataSource.clearReadingProgress()
    }

    fun getUserReviews(uid: String): LiveData<*> {
        return defaultDataSource.getUserReviews(uid)
    }

    fun getOrderTransaction(orderId: String, txnToken: String): LiveData<*> {
        // Result arrives only through the LiveData from fetchTransactionStatus; this method adds
        // no polling or retry.
        return defaultDataSource.fetchTransactionStatus(orderId, txnToken)
    }

    fun getComicPreview(bookId: String): LiveData<*> {
        return defaultDataSource.fetchComicPreview(bookId)
    }

    fun recordEpisodeProgress(
        chapterId: String?,
        position: Int,
        bookId: String,
        isCompleted: Boolean,
        isPreview: Boolean,
        episodeType: String,
        completionPercentage: String,
        preferenceType: String
    ) {
        // All eight values go to insertProgress inside an IO coroutine. Two progress writes made
        // back to back run as separate coroutines, so the order in which they reach storage is not
        // fixed by this code.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            localDataSource.insertProgress(
                chapterId,
                position,
                bookId,
                isCompleted,
                isPreview,
                episodeType,
                completionPercentage,
                preferenceType
            )
        }
    }

    fun logTrace(uniqueTraceID: String, text: String?, eventType: String?) {
        // Returns nothing; any result of traceIpLocation stays inside the data source.
        defaultDataSource.traceIpLocation(uniqueTraceID, text, eventType)
    }

    fun saveLatestChapter(
        bookId: String?,
        chapterId: String?,
        seqNo: Int,
        chapterTitle: String?,
        episodeType: String?,
        preferenceType: String?
    ) {
        // Null bookId, chapterId, title and types are passed to updateLatestChapter as they are;
        // only seqNo is non-null.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            localDataSource.updateLatestChapter(
                bookId,
                chapterId,
                seqNo,
                chapterTitle,
                episodeType,
                preferenceType
            )
        }
    }

    fun saveSchedule(listOfShows: List<*>) {
        // The list is handed to the IO coroutine by reference, so a caller that changes it
        // afterwards may change what gets saved.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            localDataSource.saveSchedule(listOfShows)
        }
    }

    fun getTagFeed(tagId: String, page: Int, apiType: String): LiveData<*> {
        return defaultDataSource.fetchTagFeed(tagId, page, apiType)
    }

    fun getLibraryHeader(): LiveData<*> {
        return defaultDataSource.getLibraryHeader()
    }

    fun loadComicState(comicId: String?): LiveData<*> {
        // Same read as the synchronous getComicState further down, but run on IO and delivered to
        // observers through postValue on the main thread.
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            liveData.postValue(localDataSource.getComicState(comicId))
        }
        return liveData
    }

    fun loadLastUpdatedBook(): LiveData<*> {
        val liveData = MutableLiveData<Any?>()
        // Posts once; a null result from getLastUpdatedBook is posted as null, which observers
        // receive as a value.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            liveData.postValue(localDataSource.getLastUpdatedBook())
        }
        return liveData
    }

    fun saveReaderBook(
        bookId: String?,
        latestChapId: String?,
        latestSeqNo: Int,
        latestChapTitle: String?,
        episodeType: String?,
        preferenceType: String?,
        latestSubtitleId: Int?,
        latestAudioId: Int?,
        coverUrl: String?,
        latestComicTitle: String?
    ) {
        // Ten fields go to saveReaderBook in the same positional order; several share the types
        // String? and Int?, so reordering them would not fail to compile.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            localDataSource.saveReaderBook(
                bookId,
                latestChapId,
                latestSeqNo,
                latestChapTitle,
                episodeType,
                preferenceType,
                latestSubtitleId,
                latestAudioId,
                coverUrl,
                latestComicTitle
            )
        }
    }

    fun saveComicState(comicId: String?, latestState: String?, comicType: String?) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // Passes a nullable comicId through, whereas updateComicState maps null to an empty
            // string first.
            localDataSource.saveComicState(comicId, latestState, comicType)
        }
    }

    fun findProgress(bookId: String?, chapterId: String?): ChapterProgressState? {
        // Synchronous lookup; loadProgress runs the same findProgress call on IO instead.
        return localDataSource.findProgress(bookId, chapterId)
    }

    fun loadScheduledStories(): LiveData<*> {
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // Wraps getScheduledStories in a one-shot LiveData; it does not update later when
            // saveSchedule writes new data.
            liveData.postValue(localDataSource.getScheduledStories())
        }
        return liveData
    }

    fun getOnboardingBook(
        bookId: String,
        sourcePage: String,
        uniqueTraceID: String,
        previousScreen: String?,
        onboardingScreen: String
    ): LiveData<*> {
        // Forwards all five values in order to fetchOnboardingBook and returns its LiveData
        // unchanged.
        return defaultDataSource.fetchOnboardingBook(
            bookId,
            sourcePage,
            uniqueTraceID,
            previousScreen,
            onboardingScreen
        )
    }

    fun getRecommendedComics(
        comicId: String,
        page: String?,
        uniqueTraceID: String,
        screenName: String
    ): LiveData<*> {
        // page is a nullable String here, not an Int, and is passed on as given.
        return defaultDataSource.getRecommendedComics(comicId, page, uniqueTraceID, screenName)
    }

    fun getUserReferrals(): LiveData<*> {
        return defaultDataSource.loadUserReferrals()
    }

    fun searchContent(query: String): LiveData<*> {
        // Despite the method name, the query goes to searchOnboarding.
        return defaultDataSource.searchOnboarding(query)
    }

    fun loadCompletionMap(bookId: String): LiveData<*> {
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // Posts the completion map once, so later progress writes do not refresh this
            // LiveData.
            liveData.postValue(localDataSource.getCompletionMap(bookId))
        }
        return liveData
    }

    fun getLastReadBook(): LiveData<*> {
        // Unlike the load* helpers, this returns the local store's own LiveData, so it can emit
        // again when the stored data changes, depending on observeLastReadBook.
        return localDataSource.observeLastReadBook()
    }

    fun getLaunchConfig(): LiveData<*> {
        return defaultDataSource.getLaunchConfig()
    }

    fun getReportingCategories(comicId: String?, episodeId: String?): LiveData<*> {
        return defaultDataSource.fetchReportingCategories(comicId, episodeId)
    }

    fun loadChapterCompleted(chapterId: String?): LiveData<*> {
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            liveData.postValue(localDataSource.isChapterCompleted(chapterId))
        }
        return liveData
    }

    fun getPersonalisedNotification(): LiveData<*> {
        return defaultDataSource.fetchPersonalisedNotification()
    }

    suspend fun syncPlayerConfig() {
        // Only a Success changes stored settings; a Failure is ignored and the previously set
        // player config stays in place.
        when (val response = defaultDataSource.fetchPlayerConfig()) {
            is NetworkResponse.Success -> {
                // The !! throws NullPointerException if a Success carries a null result; the
                // exception reaches the caller, since this suspend function has no handler of its
                // own.
                val playerConfig = response.result!!
                // The config is stored before the icons are prefetched, so the settings are
                // already set even if prefetching throws.
                PlayerSettings.setPlayerConfig(playerConfig)
                cachePlayerIcons(playerConfig)
            }

            is NetworkResponse.Failure -> {
            }
        }
    }

    /**
     * Only marks every auto_play row as played; nothing is sent anywhere.
     */
    fun markAllAutoPlayed() {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            localDataSource.markAllAutoPlayed()
        }
    }

    fun resumeSubscription(): LiveData<*> {
        return defaultDataSource.resumeSubscription()
    }

    suspend fun fetchEligibleAd(placementType: String?): Any? {
        // Suspends until the data source returns; the result is untyped and may be null.
        return defaultDataSource.fetchEligibleAd(placementType)
    }

    fun getMoreDetails(bookId: String, isDirectPlay: Boolean, isCardDetails: Boolean): LiveData<*> {
        // The two flags are passed to getMoreDetails unchanged; nothing here checks their
        // combination.
        return defaultDataSource.getMoreDetails(bookId, isDirectPlay, isCardDetails)
    }

    fun logEntityAction(
        entityId: String,
        entityType: String,
        position: Int,
        status: String,
        actionDetails: String
    ) {
        // Returns nothing; whether the action is queued or sent is up to postAction.
        defaultDataSource.postAction(entityId, entityType, position, status, actionDetails)
    }

    fun updateComicState(comicId: String?, latestState: String?, comicType: String?) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // A null comicId is passed on as an empty string.
            localDataSource.updateComicState(comicId ?: "", latestState, comicType)
        }
    }

    /**
     * Pass-through with no arguments and no caching here; each call returns whatever
     * fetchBureauAccess gives.
     */
    fun getBureauAccess(): LiveData<*> {
        return defaultDataSource.fetchBureauAccess()
    }

    fun observeTrace(
        listener: MutableLiveData<Boolean?>,
        uniqueTraceID: String,
        previousScreen: String?,
        screenName: String
    ) {
        // Returns nothing; results come back through the listener the caller passes in, which
        // fetchConfigWithTrace receives as is.
        defaultDataSource.fetchConfigWithTrace(listener, uniqueTraceID, previousScreen, screenName)
    }

    fun getMoreLikeThis(comicId: String?, placementType: String?, pageNo: Int, pageSize: Int): LiveData<*> {
        // pageNo and pageSize are passed on with no range check, so zero or negative values reach
        // the data source unchanged.
        return defaultDataSource.fetchMoreLikeThis(comicId, placementType, pageNo, pageSize)
    }

    suspend fun refreshRewardedAd(): Any? {
        // Cleared first, so the flag ends up true only when getRewardedAdFromLocal returns a
        // cached config; a fresh network config leaves it false.
        AppState.isSubscribed = false
        // A null response skips straight to the local fallback at the end of the method.
        val resp = defaultDataSource.fetchRewardedAdConfig()
        if (resp != null) {
            // The cast is to a nullable type, so a null result gives null, but a non-null result
            // of another type throws ClassCastException.
            val rewardedAdResponse = resp.getResult() as RewardedAdResponseWrapper?

            // cache it locally so it can be used when the request fails
            if (isNotNull(rewardedAdResponse?.rewardedPrefetchAdModel)) {
                // Serialized with the app's shared Gson and stored under AdType.REWARDED_VIDEO,
                // the same key getRewardedAdFromLocal reads.
                val data = AppConfig.getGson().toJson(resp.getResult())

                // The try covers only starting the coroutine; an error inside saveConfig goes to
                // exceptionHandler instead of this catch.
                try {
                    CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                        localDataSource.saveConfig(AdType.REWARDED_VIDEO.toString(), data)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // Returns the fresh result without waiting for the save to finish, so a fallback
                // read made immediately afterwards may still find the older cached copy.
                return resp.getResult()
            }
            // A response whose result has no prefetch ad model is treated the same as no response
            // at all.
            return getRewardedAdFromLocal()
        }
        return getRewardedAdFromLocal()
    }

    /**
     * Returns null without touching storage when the sheet flag is off. Otherwise it reads the
     * cache on the calling thread; a hit sets AppState.isSubscribed and records a
     * RewardedAdException tagged local_rv_config_used as a non-fatal report before returning.
     */
    private fun getRewardedAdFromLocal(): RewardedAdResponseWrapper? {
        if (!SharingState.isSheetEnabled()) {
            return null
        }
        var cachedAd: RewardedAdResponseWrapper? = localDataSource
            .getCachedRewardedAd(AdType.REWARDED_VIDEO.toString())
        if (isNotNull(cachedAd)) {
            AppState.isSubscribed = true
            FirebaseCrashlytics
                .getInstance()
                .recordException(
                    RewardedAdException(
                        "local_rv_config_used",
                        Throwable("local data found")
                    )
                )

            return cachedAd
        }
        return null
    }

    fun loadReaderBook(bookId: String?): LiveData<*> {
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // A null bookId is passed to getReaderBook as is, and whatever it returns, null
            // included, is posted.
            liveData.postValue(localDataSource.getReaderBook(bookId))
        }
        return liveData
    }

    suspend fun updateLanguagePreference(request: UpdateLanguagePreferenceRequest?) {
        // One-argument overload; updateUserLanguage further down calls the two-argument form with
        // a key.
        defaultDataSource.updateLanguagePreference(request)
    }

    fun recordSearch(searchModel: SearchModel) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // Saved on IO without waiting, so a getSearchHistory call made right after may not
            // include this entry.
            localDataSource.saveSearchResult(searchModel)
        }
    }

    suspend fun fetchTrueCallerProfile(accessToken: String?): Any? {
        // The token is passed on as given, null included.
        return defaultDataSource.fetchTrueCallerProfile(accessToken)
    }

    fun logOnboardingEvent(
        eId: String?,
        uniqueTraceID: String,
        previousScreen: String?,
        onboardingScreen: String
    ) {
        defaultDataSource.trackOnboarding(eId, uniqueTraceID, previousScreen, onboardingScreen)
    }

    fun updateDeviceMeta(traceId: String, spanId: String?, caller: String, extra: String?) {
        // Returns nothing; spanId and extra may be null and are passed unchanged.
        defaultDataSource.updateDeviceMeta(traceId, spanId, caller, extra)
    }

    fun updateDeviceMetaData(
        deviceMetaDataUpdateModel: DeviceMetaDataUpdateModel,
        forceUpdate: Boolean,
        uniqueTraceID: String,
        previousScreen: String?,
        screenName: String,
        source: String?
    ) {
        // forceUpdate and the model go to updateDeviceMetaData with the trace fields; this method
        // does not decide whether an update is needed.
        defaultDataSource.updateDeviceMetaData(
            deviceMetaDataUpdateModel,
            forceUpdate,
            uniqueTraceID,
            previousScreen,
            screenName,
            source
        )
    }

    fun initiatePayment(
        orderId: String,
        txnToken: String,
        paymentMode: String,
        channelCode: String
    ): LiveData<*> {
        // Calls submitChannelPayment even though this method is named initiatePayment;
        // getPaymentInstruments further down is the one that calls the data source's
        // initiatePayment.
        return defaultDataSource.submitChannelPayment(orderId, txnToken, paymentMode, channelCode)
    }

    suspend fun fetchComicEpisodes(
        request: FetchComicEpisodesRequest?,
        cursor: String?,
        sortOrder: String?,
        screenName: String?
    ): BaseResponseState<*> {
        // The !! throws NullPointerException before any network call when request is null; cursor
        // and sortOrder may be null.
        val result = defaultDataSource.fetchComicEpisodes(request!!, cursor, sortOrder, screenName)
        // Both response kinds are mapped, so a Failure reaches the caller as the state built by
        // getFailureState rather than as a NetworkResponse.
        return when (result) {
            is NetworkResponse.Success -> BaseResponseState.Success(result.result)
            is NetworkResponse.Failure -> BaseResponseState.getFailureState(result)
        }
    }

    suspend fun fetchFeedbackDialog(): Any? {
        return defaultDataSource.getFeedbackDialogData()
    }

    fun getCardBinInfo(orderId: String, txnToken: String, bin: String): LiveData<*> {
        // Forwards the bin to initiateCardPayment; this method does not trim or validate it.
        return defaultDataSource.initiateCardPayment(orderId, txnToken, bin)
    }

    fun submitCardPayment(
        orderId: String,
        txnToken: String,
        paymentMode: String,
        cardInfo: String
    ): LiveData<*> {
        return defaultDataSource.submitCardPayment(orderId, txnToken, paymentMode, cardInfo)
    }

    fun getProgressByBook(bookId: String?): List<*> {
        // Synchronous list read on the caller's thread, like getNonPreviewProgress.
        return localDataSource.getProgressByBook(bookId)
    }

    fun checkCarrierByNumber(mobileNumber: String, network: Network): LiveData<*> {
        // The given Network object is passed through, so the request can be tied to a particular
        // network chosen by the caller.
        return defaultDataSource.requestMobileVerification(mobileNumber, network)
    }

    fun updateReadProgress(
        chapterId: String,
        isRead: Boolean,
        comicId: String,
        isFav: Boolean,
        isPreview: Boolean,
        previewCount: Int,
        episodeType: String,
        completionPercentage: String,
        preferenceType: String
    ) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // Nine fields go to saveReadingState in order; the three Strings at the end share a
            // type, so they must stay in this order.
            localDataSource.saveReadingState(
                chapterId,
                isRead,
                comicId,
                isFav,
                isPreview,
                previewCount,
                episodeType,
                completionPercentage,
                preferenceType
            )
        }
    }

    suspend fun fetchAppsFlyerGcd(appsFlyerId: String?): BaseResponseState<*>? {
        // A null appsFlyerId returns null without making a request. Callers must tell that apart from a
        // failure state.
        if (appsFlyerId == null) return null
        // Mapped the same way as fetchComicEpisodes once a non-null id is known.
        return when (val result = defaultDataSource.getAppsFlyerGcd(appsFlyerId)) {
            is NetworkResponse.Success -> BaseResponseState.Success(result.result)
            is NetworkResponse.Failure -> BaseResponseState.getFailureState(result)
        }
    }

    fun getNetBankingBanks(orderId: String, txnToken: String): LiveData<*> {
        return defaultDataSource.fetchNetBankingBanks(orderId, txnToken)
    }

    fun getPaymentStatus(
        orderId: String,
        txnToken: String,
        paymentMode: String
    ): LiveData<*> {
        // Calls submitPaymentMode, so this method submits the mode rather than only reading a
        // status.
        return defaultDataSource.submitPaymentMode(orderId, txnToken, paymentMode)
    }

    suspend fun trackDeviceInstall() {
        // Suspends until the data source call returns and gives back no result.
        defaultDataSource.trackDeviceInstall()
    }

    // Falls back to the downloaded books when offline or when downloads are requested.
    fun getOfflineLibrary(page: Int, contentType: String): LiveData<*> {
        // Connected and not "download" in any letter case goes online. "Download" or "DOWNLOAD"
        // takes the offline branch even with a connection.
        if (ConnectivityHelper.getInstance(RadioLyApplication.getInstance()).isConnected() && !contentType.equals(
                "download",
                ignoreCase = true
            )
        ) {
            return defaultDataSource.getLibraryFeed(page, contentType)
        } else {
            val liveData = MutableLiveData<LibraryFeedModel?>()
            val storyList = mutableListOf<BaseEntity<*>>()
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                // Shows are read inside the IO coroutine, and each one is wrapped in a
                // "comic_book" entity around its showMinModel, keeping the stored order.
                val list = localDataSource.getAllShows()
                for (story in list) {
                    storyList.add(BaseEntity("comic_book", StoryModel(story.showMinModel)))
                }
                // The two models differ only in their seventh argument, false for downloads and
                // true for the offline fallback. The count argument is storyList.size, so three
                // stored shows give a list of three and a count of 3.
                val model = if (contentType.equals("download", ignoreCase = true)) {
                    LibraryFeedModel(
                        "",
                        "Offline Mode",
                        0,
                        "",
                        storyList,
                        -1,
                        false,
                        null,
                        0,
                        "",
                        storyList.size,
                        "",
                        null
                    )
                } else {
                    LibraryFeedModel(
                        "",
                        "Offline Mode",
                        0,
                        "",
                        storyList,
                        -1,
                        true,
                        null,
                        0,
                        "",
                        storyList.size,
                        "",
                        null
                    )
                }
                // An empty store still posts a model, with an empty list and a count of 0, rather
                // than null.
                liveData.postValue(model)
            }

            return liveData
        }
    }

    suspend fun acknowledgeInstreamAd(
        instreamAdRequest: InstreamAcknowledgementRequest?
    ): Any? {
        // The request may be null and is passed on as given, unlike requestInstreamAd, which
        // requires a non-null model.
        return defaultDataSource.postInstreamAcknowledgement(instreamAdRequest)
    }

    suspend fun updateUserLanguage(
        key: String?,
        value: UpdateLanguagePreferenceRequest?
    ) {
        defaultDataSource.updateLanguagePreference(key, value)
    }

    suspend fun requestInstreamAd(
        instreamRequestModel: InstreamRequestModel?
    ): Any? {
        // The !! throws NullPointerException before the prefetch when the model is null.
        return defaultDataSource.prefetchInStreamAd(instreamRequestModel!!)
    }

    suspend fun acknowledgeVideoWatch(
        request: WatchVideoAckRequest?,
        location: String?,
        reason: String?,
        eb: String?,
        subkey: String?,
        eId: String?,
        lastUpdated: String?,
        topicType: String?
    ): Any? {
        // Only request is forced non-null with !!; the seven String arguments after it may be null
        // and are passed on unchanged.
        return defaultDataSource.watchVideoAck(
            request!!,
            location,
            reason,
            eb,
            subkey,
            eId,
            lastUpdated,
            topicType
        )
    }

    suspend fun loadAuthConfig(): Any? {
        return defaultDataSource.loadAuthConfig()
    }

    suspend fun fetchRecommendations(
        requestModel: RecommendationFeedRequest?
    ): Any? {
        // A null request throws NullPointerException here before any request is made.
        return defaultDataSource.fetchRecommendationFeed(requestModel!!)
    }

    suspend fun fetchContinueWriting(key: String?): Any? {
        return defaultDataSource.fetchContinueWriting()
    }

    fun getProfileLibraryFeed(profileUid: String, page: Int): LiveData<*> {
        // Uses the getLibraryFeed overload that takes a profile id and page, not the
        // page-and-contentType form used by getOfflineLibrary.
        return defaultDataSource.getLibraryFeed(profileUid, page)
    }

    fun reportPost(postReportData: PostReportData): LiveData<*> {
        return defaultDataSource.reportPost(postReportData)
    }

    fun getComicState(comicId: String?): ReaderDisplaySettings? {
        // Synchronous version of loadComicState; it runs on the caller's thread.
        return localDataSource.getComicState(comicId)
    }

    fun createPaymentOrder(
        planId: String,
        amount: Double,
        query: String?,
        cfFlow: Boolean
    ): LiveData<*> {
        // amount is a Double and cfFlow a flag; both go to fetchPaymentOptions unchanged.
        return defaultDataSource.fetchPaymentOptions(planId, amount, query, cfFlow)
    }

    fun initiateVpaPayment(
        orderId: String,
        txnToken: String,
        vpaId: String
    ): LiveData<*> {
        // Calls validateVpa; submitVpaPayment further down is the call that starts the payment
        // with the same vpaId.
        return defaultDataSource.validateVpa(orderId, txnToken, vpaId)
    }

    suspend fun fetchImageAd(placementType: String?): Any? {
        return defaultDataSource.fetchImageAd(placementType)
    }

    suspend fun sendReferralInvite(request: UserReferralInviteRequest?): Any? {
        // The !! throws NullPointerException before the request when request is null.
        return defaultDataSource.sendReferralInvite(request!!)
    }

    suspend fun fetchSheetConfig(comicId: String?, placement: String?, counter: String?, withShareSheet: Boolean): Any? {
        return defaultDataSource.fetchSheetConfig(comicId, placement, counter, withShareSheet)
    }

    fun getCarrierInfo(network: Network): LiveData<*> {
        // Calls startSession with the given Network, as checkCarrierByNumber does.
        return defaultDataSource.startSession(network)
    }

    /**
     * Only updates the book's stored latest subtitle id. It runs in the background and the caller
     * cannot await it, unlike the suspending saveLatestAudioId.
     */
    fun saveLatestSubtitleId(bookId: String?, latestSubtitleId: Int?) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            localDataSource.updateLatestSubtitleId(bookId, latestSubtitleId)
        }
    }

    fun logOnboardingTrace(eId: String?, uniqueTraceID: String, previousScreen: String?, onboardingScreen: String) {
        defaultDataSource.logOnboardingTrace(eId, uniqueTraceID, previousScreen, onboardingScreen)
    }

    fun findCompletedPreview(bookId: String?): ChapterProgressState? {
        // Synchronous lookup on the caller's thread; it returns null when the store finds nothing.
        return localDataSource.findCompletedPreview(bookId)
    }

    fun submitMobileNumber(orderId: String, txnToken: String, mobileNumber: String): LiveData<*> {
        // Payment OTP tied to an order and token, as opposed to requestOtp, which calls sendOtp2
        // for login.
        return defaultDataSource.sendOtp(orderId, txnToken, mobileNumber)
    }

    fun requestOtp(phoneNumber: String, countryCode: String, previousScreen: String?): LiveData<*> {
        return defaultDataSource.sendOtp2(phoneNumber, countryCode, previousScreen)
    }

    fun getOrderDetails(orderId: String): LiveData<*> {
        return defaultDataSource.getOrder(orderId)
    }

    fun logScreenTrace(
        uniqueTraceID: String,
        previousScreen: String?,
        screenName: String,
        source: String?,
        extra: String?
    ) {
        // Returns nothing; source and extra may be null.
        defaultDataSource.trackScreenView(uniqueTraceID, previousScreen, screenName, source, extra)
    }

    fun createSubscriptionOrder(
        num: String?,
        planId: String,
        amount: Double,
        preferredGateway: String,
        currencyCode: String,
        postalCode: String,
        shopName: String?,
        deviceId: String?,
        billingAddress: BillingAddressModel?,
        userAgent: String?,
        vendorId: String?,
        isFirstPay: Boolean?
    ): LiveData<*> {
        // Twelve values are passed positionally; several share the type String?, so changing their
        // order here would mix fields without a compile error.
        return defaultDataSource.fetchPgTxnToken(
            num, planId, amount, preferredGateway, currencyCode, postalCode, shopName,
            deviceId, billingAddress, userAgent, vendorId, isFirstPay
        )
    }

    fun getHierarchicalFeed(): LiveData<*> {
        return defaultDataSource.fetchHierarchicalFeed()
    }

    fun getProfileData(page: Int, contentType: String): LiveData<*> {
        // Forwards page and contentType to fetchProfile unchanged.
        return defaultDataSource.fetchProfile(page, contentType)
    }

    suspend fun submitFeedback(request: FeedBackSubmitionRequest?): Any? {
        // The request may be null and is passed on as given.
        return defaultDataSource.submitFeedback(request)
    }

    suspend fun fetchOAuthToken(userId: String?, rewardType: String?, source: String?): Any? {
        // All three arguments are forced non-null, left to right, so the first null among them
        // throws NullPointerException before the request.
        return defaultDataSource.fetchOAuthToken(userId!!, rewardType!!, source!!)
    }

    fun loadProgress(bookId: String?, chapterId: String?): LiveData<*> {
        val live = MutableLiveData<Any?>()
        // Same findProgress call as the synchronous method above, but run on IO and posted; a
        // missing record posts null.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            live.postValue(localDataSource.findProgress(bookId, chapterId))
        }
        return live
    }

    fun getLatestChapterId(bookId: String): String? {
        // Synchronous read; with saveLatestChapter running on IO, a call made right after saving
        // may still return the previous id.
        return localDataSource.getLatestChapterId(bookId)
    }

    fun updateOrderState(orderId: String, state: String, txnToken: String): LiveData<*> {
        return defaultDataSource.updateOrderStatus(orderId, state, txnToken)
    }

    // Groups the saved searches into stories, users and books and orders their modules.
    fun getSearchHistory(): LiveData<*> {
        val liveData = MutableLiveData<UserSearchModel?>()
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val searches = localDataSource.getSearchHistory()
            // A null or empty history posts null rather than an empty model.
            if (searches != null && searches.size >= 1) {
                val users = ArrayList<SearchModel>()
                val stories = ArrayList<SearchModel>()
                val books = ArrayList<SearchModel>()
                for (model in searches) {
                    // Entries with any other entityType, or none, go into none of the three lists
                    // but still count toward the non-empty check above.
                    when (model.entityType) {
                        "show", "story" -> stories.add(model)
                        "user" -> users.add(model)
                        "comic_book" -> books.add(model)
                    }
                }
                val userSearchModel = UserSearchModel()
                userSearchModel.stories = stories
                // Stories take position 1 even when there are none.
                userSearchModel.showModulePosition = 1
                userSearchModel.users = users
                // Users move to position 2 whenever there is at least one story.
                userSearchModel.userModulePosition = if (stories.size > 0) 2 else 1
                userSearchModel.books = books
                // Books take 3 when both stories and users exist, 2 when only one of them does,
                // otherwise 1. With 2 stories, 1 user and 1 book the positions are stories 1,
                // users 2 and books 3.
                userSearchModel.bookModulePosition = when {
                    stories.size > 0 && users.size > 0 -> 3
                    stories.size > 0 || users.size > 0 -> 2
                    else -> 1
                }
                // With 0 stories, 2 users and 0 books the positions are stories 1, users 1 and
                // books 2, so an empty module can share a position number with a filled one.
                liveData.postValue(userSearchModel)
                // Stops the coroutine here, so the null post below runs only for an empty or
                // missing history.
                return@launch
            }
            liveData.postValue(null)
        }
        return liveData
    }

    fun getUserActions(uid: String, action: String, page: Int): LiveData<*> {
        // uid, action and page go to fetchUserPage unchanged.
        return defaultDataSource.fetchUserPage(uid, action, page)
    }

    fun markComicReleased(comicId: String) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // Runs on IO without waiting; see isComicReleased for the read that may lag behind it.
            localDataSource.markComicReleased(comicId)
        }
    }

    fun getPaymentInstruments(orderId: String, txnToken: String): LiveData<*> {
        // Calls the data source's initiatePayment with just the order id and token; the names do
        // not match one to one with the methods above.
        return defaultDataSource.initiatePayment(orderId, txnToken)
    }

    fun submitVpaPayment(
        orderId: String,
        txnToken: String,
        paymentMode: String,
        vpaId: String
    ): LiveData<*> {
        // Calls startPayment with the vpaId already given to initiateVpaPayment.
        return defaultDataSource.startPayment(orderId, txnToken, paymentMode, vpaId)
    }

    fun getModule(moduleId: String): LiveData<*> {
        return defaultDataSource.getModule(moduleId)
    }

    fun verifyLoginOtp(phoneNumber: String, otp: String): LiveData<*> {
        // Two-argument verifyOtp for a phone login, separate from the order-based three-argument
        // verifyOtp above.
        return defaultDataSource.verifyOtp(phoneNumber, otp)
    }

    suspend fun sendWatchVideoAck(request: WatchVideoAckRequest?): Any? {
        return defaultDataSource.sendWatchVideoAck(request)
    }

    fun reportRecord(postRecordReportData: PostRecordReportData): LiveData<*> {
        return defaultDataSource.postRecordReport(postRecordReportData)
    }

    fun deleteSearchEntry(id: String) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // Deletes by id on IO; a missing id is left to deleteSearchEntry to handle.
            localDataSource.deleteSearchEntry(id)
        }
    }

    suspend fun fetchOrderedIncentAssets(): Any? {
        return defaultDataSource.fetchOrderedIncentAssets()
    }

    fun getCachedEntries(): LiveData<*> {
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            liveData.postValue(null)
        }
        return liveData
    }

    fun updateChapterStatus(chapterId: String, isRead: Boolean, comicId: String?) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // A null comicId is stored as an empty string, as in updateComicState.
            localDataSource.saveEpisodeState(chapterId, isRead, comicId ?: "")
        }
    }

    fun getPincodeDetails(pincode: String): LiveData<*> {
        return defaultDataSource.fetchPostOffice(pincode)
    }

    fun getQuoteMeta(bookId: String): LiveData<*> {
        return defaultDataSource.fetchQuoteMeta(bookId)
    }

    fun saveEpisodeProgress(
        chapterId: String?,
        position: Int,
        comicId: String?,
        episodeType: String,
        completionPercentage: String
    ) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // A null comicId becomes an empty string, but a null chapterId is passed on as is.
            localDataSource.updateReadingProgress(chapterId, position, comicId ?: "", episodeType, completionPercentage)
        }
    }

    suspend fun saveLatestAudioId(bookId: String?, latestAudioId: Int?) {
        // Suspends in the caller's coroutine instead of launching, so the caller can wait for the
        // write.
        localDataSource.updateLatestAudioId(bookId, latestAudioId)
    }

    fun saveComicTooltipState(comicId: String?, tooltipState: String?) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // Both values may be null and are passed on unchanged.
            localDataSource.updateComicTooltipState(comicId, tooltipState)
        }
    }

    fun saveChapterPreference(chapterId: String, comicId: String, epType: String, preferenceType: String) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // All four arguments are non-null here, unlike most other local writes in this class.
            localDataSource.updateEpisodeType(chapterId, comicId, epType, preferenceType)
        }
    }

    fun getPlaylist(playlistRequest: PlaylistRequest): LiveData<*> {
        return defaultDataSource.fetchPlaylist(playlistRequest)
    }

    fun getExploreFeed(): LiveData<*> {
        return defaultDataSource.loadExploreFeed()
    }

    fun getChapterProgress(chapterId: String?): LiveData<*> {
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // Posts the result of getLastReadFrame for the chapter; a null chapterId is passed on.
            liveData.postValue(localDataSource.getLastReadFrame(chapterId))
        }
        return liveData
    }

    fun loadLatestSeqNo(bookId: String?): LiveData<*> {
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // Posts the latest sequence number once, with no later updates.
            liveData.postValue(localDataSource.getLatestSeqNo(bookId))
        }
        return liveData
    }

    suspend fun fetchComicDetails(request: FetchComicDetailsRequest?): BaseResponseState<*> {
        // The !! throws NullPointerException when request is null; otherwise both response kinds
        // are mapped as in fetchComicEpisodes.
        return when (val result = defaultDataSource.fetchComicDetails(request!!)) {
            is NetworkResponse.Success -> BaseResponseState.Success(result.result)
            is NetworkResponse.Failure -> BaseResponseState.getFailureState(result)
        }
    }

    // Prefetches the reel player's panel and bottom sheet icons.
    private fun cachePlayerIcons(playerConfig: PlayerConfig) {
        // The set drops duplicate URLs and keeps insertion order; null icons collapse into one
        // null entry that is passed on with the rest.
        val icons = LinkedHashSet<String?>()
        val reelPlayerData = playerConfig.reelPlayerData
        // When reelPlayerData or either option list is null, that source adds no icons.
        if (reelPlayerData != null) {
            reelPlayerData.reelPanelOptions?.forEach { option ->
                icons.add(option.defaultIcon)
                icons.add(option.selectedIcon)
            }
            reelPlayerData.reelBottomSheetOptions?.forEach { options ->
                icons.add(options.defaultIcon)
                icons.add(options.selectedIcon)
                // Bottom sheet options add three icons each, panel options two each.
                icons.add(options.icon)
            }
        }
        // Nothing is prefetched when the set is empty. Two panel options that share one default
        // icon and have different selected icons give three entries, not four.
        if (icons.isNotEmpty()) {
            imageCacheBuilder.cacheImages(icons)
        }
    }
}
