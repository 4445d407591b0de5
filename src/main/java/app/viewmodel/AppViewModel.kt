/*
 * Forwards screen requests to the injected use cases and returns their results as LiveData, Flow
 * or plain values. Most methods return the ProfileUseCase result as is, sometimes cast to a
 * concrete LiveData type. Others create a fresh MutableLiveData, launch a coroutine in
 * viewModelScope and post one result to it later, so every call starts its own request.
 * loadUserSession runs startup work in a fixed order: auth config first, then trace lookup and
 * install tracking together, then feed becomes true. State shared across calls lives in feed, the
 * two ack LiveData fields and libraryModels.
 */
package app.viewmodel

import android.net.Network
import androidx.lifecycle.LiveData
import com.prinelix.novel.app.models.LibraryFeedModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsTracker
import app.dialogs.CoroutineLaunchers
import app.state.UiState
import app.wallet.WalletUseCase
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads.model.RewardedAdResponseWrapper
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.FeedBackSubmitionRequest
import com.prinelix.novel.app.models.OAuthAccessTokenResponse
import com.prinelix.novel.app.models.PostRecordReportData
import com.prinelix.novel.app.models.PostReportData
import com.prinelix.novel.app.models.RecommendationFeedRequest
import com.prinelix.novel.app.models.SearchModel
import com.prinelix.novel.app.models.TrueCallerProfileResponse
import com.prinelix.novel.app.models.NetworkResponse
import com.prinelix.novel.app.models.UserReferralInviteRequest
import com.prinelix.novel.app.models.playlist.PlaylistRequest
import com.prinelix.novel.app.payments.models.BillingAddressModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase
import com.prinelix.novel.app.shared.domain.usecases.FetchUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Has no constructor arguments and gets its dependencies through field injection in init, so a
 * factory can build it with a no-argument constructor.
 */
class AppViewModel : ViewModel() {

    init {
        RadioLyApplication.getInstance().appComponent.also {
            it.inject(this)
        }
    }

    /**
     * Read only by fetchShowComics; every other data call goes through genericUseCase.
     */
    @Inject
    lateinit var comicUseCase: FetchUseCase


    /**
     * Backs nearly every method in the class; reading it before inject(this) has run would throw
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var genericUseCase: ProfileUseCase

    /**
     * Exposed read-only to observers as status; internal visibility lets other code in the same
     * module post to it directly.
     */
    internal val mutableStatus = MutableLiveData<List<*>>()
    /**
     * An empty handler that takes in uncaught exceptions. fetchShowComics adds it to its liveData
     * context, so a failing fetch leaves Loading as the last emitted value instead of crashing the
     * app.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    /**
     * Used only by checkWalletSync to load the wallet state of the logged-in user.
     */
    @Inject
    lateinit var walletUseCase: WalletUseCase

    /**
     * uniqueTraceID and screenName must be usable with observeGenericFlow, which applies !! to
     * both. The non-null parameter types here make that hold for this path.
     */
    fun loadUserSession(
        uniqueTraceID: String,
        sessionId: String?,
        screenName: String
    ) {
        // viewModelScope runs on the main dispatcher, so setting mutableFeed.value below is legal.
        // supervisorScope keeps one failing child from cancelling its siblings; each failure only
        // shows up when its Deferred is awaited.
        viewModelScope.launch { supervisorScope {
            // Build suspending async tasks using the viewModelScope
            val clearCoroutine = async(Dispatchers.IO) { loadAuthConfig() }
            // Auth config is awaited before the other two tasks are created, so they start only
            // after it finishes or fails. Its exception is dropped, so a failed auth load does not
            // stop the rest of startup.
            try { clearCoroutine.await() } catch (e: Exception) { }

            // Both tasks start at once on IO and run at the same time; the Any? element type lets
            // one list hold the trace value and the Unit from install tracking.
            val parentCoroutine = listOf<Deferred<Any?>>(
                async(Dispatchers.IO) { observeGenericFlow(uniqueTraceID, sessionId, screenName) },
                async(Dispatchers.IO) { trackDeviceInstall() },
            )


            // Failures of the loading tasks are ignored; the feed is marked ready either way
            try {
                // If either task fails, awaitAll throws at the first failure without waiting for
                // the other. feed can then turn true while the other task is still running.
                // supervisorScope still waits for that task before the launch completes.
                parentCoroutine.awaitAll()
            } catch (e: Exception) { }
            // The only write to mutableFeed in the class. Observers of feed get true once per
            // loadUserSession call, whether or not the tasks succeeded.
            mutableFeed.value = true
        } }
    }

    /**
     * These one-line fetchers return the use case result unchanged; the returned object comes from
     * ProfileUseCase, not from this class.
     */
    fun fetchLastReadBookLiveData() = genericUseCase.observeLastReadBook()
    fun fetchHierarchicalFeedLiveData() = genericUseCase.observeHierarchicalFeed()
    fun fetchReportingCategories(comicId: String?, episodeId: String?) = genericUseCase.observeReportingCategories(comicId,episodeId)
    /**
     * Posts only when both the response and its result are non-null. On a null response or null
     * result the LiveData never gets a value, and its observers are never called. A
     * non-BaseResponse result makes the cast throw ClassCastException inside the coroutine.
     */
    fun fetchFeedbackDialogLiveData(): LiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        // postValue delivers the value on the main thread, so it works whatever thread launchOnIo
        // runs the block on.
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            val response = genericUseCase.fetchFeedbackDialog() as BaseResponse<*>?
            if (response != null && response.getResult() != null) {
                liveData.postValue(response.getResult())
            }
        }
        return liveData
    }

    fun resumeSubscription() = genericUseCase.resumeSubscription()
    fun getUserReferrals() = genericUseCase.observeUserReferrals()

    /** Asks the server for a payment order and its gateway token (plan, amount, billing address). */
    @Suppress("UNCHECKED_CAST")
    fun requestPaymentToken(
        orderId: String?, planId: String, amount: Double, preferredGateway: String, currencyCode: String,
        postalCode: String, locale: String?, showId: String?,
        billingAddressModel: com.prinelix.novel.app.payments.models.BillingAddressModel?,
        paymentNonce: String? = null, paymentMethodId: String? = null, isSubscription: Boolean? = null
    ) = genericUseCase.purchasePlan(
        orderId, planId, amount, preferredGateway, currencyCode, postalCode, locale, showId,
        billingAddressModel, paymentNonce, paymentMethodId, isSubscription
    ) as LiveData<com.prinelix.novel.app.payments.models.PaymentGatewayTokenModel?>
    fun fetchExploreFeed() = genericUseCase.observeExploreFeed()
    /**
     * s must be non-null; the !! throws NullPointerException for a null id before the use case is
     * reached.
     */
    fun fetchBookLive(s: String?) = genericUseCase.observeBookDetails(s!!)
    fun fetchComicList(s: String?) = genericUseCase.observeSearchSuggestions(s)
    fun fetchComicState(comicId: String?) = genericUseCase.observeComicState(comicId)
    fun fetchModule(moduleId: String) = genericUseCase.observeModule(moduleId)
    /**
     * Same use case call as fetchTopic, with the result cast to the chart wrapper type. The
     * generic cast is unchecked, so a wrong element type fails only when an observer reads the
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchTopicEntities(topicId: String, entityType: String) = genericUseCase.observeTopicItems(topicId, entityType) as LiveData<com.prinelix.novel.app.models.ChartFeedUserModelWrapper?>

    /**
     * Unlike fetchFeedbackDialogLiveData, this posts even a null config, so observers are called
     * with null when nothing is returned.
     */
    fun fetchRewardedAd(): LiveData<RewardedAdResponseWrapper?> {
        val liveData = MutableLiveData<RewardedAdResponseWrapper?>()
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            liveData.postValue(genericUseCase.fetchRewardedAdConfig() as RewardedAdResponseWrapper?)
        }
        return liveData
    }

    @Suppress("UNCHECKED_CAST")
    fun fetchByUidAction(uid: String, action: String, res: Int) = genericUseCase.getUserAction(uid, action, res) as LiveData<com.prinelix.novel.app.models.PagenatedUserModelWrapper>
    fun updateAddress(orderId: String, addressLine1: String, addressLine2: String, pincode: String, city: String, state: String) = genericUseCase.saveBillingAddress(orderId, addressLine1, addressLine2, pincode, city, state)
    fun updateUnlockStatus() {
        genericUseCase.updateUnlockStatus()
    }
    /**
     * Returns MutableLiveData, so callers can also write to it. Each call makes a new instance and
     * a new request; two calls never share a result.
     */
    fun fetchRecommendations(recommendationFeedRequest: RecommendationFeedRequest): MutableLiveData<BaseResponse<*>?> {
        val liveData = MutableLiveData<BaseResponse<*>?>()
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            liveData.postValue(genericUseCase.fetchRecommendations(recommendationFeedRequest) as BaseResponse<*>?)
        }
        return liveData
    }
    fun fetchRecommendationsByUrl(recommendationFeedRequestUrl: String): MutableLiveData<BaseResponse<*>?> {
        val liveData = MutableLiveData<BaseResponse<*>?>()
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            genericUseCase.syncPlayerConfig(); liveData.postValue(null)
        }
        return liveData
    }
    fun fetchLaunchConfig() = genericUseCase.observeLaunchConfig()


    fun postReport(postReportData: PostReportData) = genericUseCase.reportPost(postReportData)

    /**
     * Same one-shot pattern as fetchRecommendations: a new LiveData per call and one posted value,
     * null included.
     */
    fun fetchPlacement(placementType: String): LiveData<BaseResponse<*>?> {
        val liveData = MutableLiveData<BaseResponse<*>?>()
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            liveData.postValue(genericUseCase.fetchEligibleAd(placementType) as BaseResponse<*>?)
        }
        return liveData
    }
    /**
     * Same as fetchPlacement, but the result is cast to NetworkResponse rather than BaseResponse.
     */
    fun fetchPlacementConfig(placementType: String): LiveData<NetworkResponse<*>?> {
        val liveData = MutableLiveData<NetworkResponse<*>?>()
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            liveData.postValue(genericUseCase.fetchOrderedIncentAssets(placementType) as NetworkResponse<*>?)
        }
        return liveData
    }
    fun sendOtpViaNetwork(mobileNumber: String, network: Network) = genericUseCase.sendOtpViaNetwork(mobileNumber, network)
    /**
     * The unchecked cast only tells observers the value type; no check happens at run time.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchSearchHistory() = genericUseCase.observeSearchHistory() as LiveData<com.prinelix.novel.app.models.UserSearchModel?>
    fun fetchComicPlayerFeed(showId: String, sectionId: String?, subSectionId: String?, topicId: String, layoutType: String?, feedOffset: Int, storyClickIndex: Int, entityType: String) = genericUseCase.observeComicPlayerFeed(showId, sectionId, subSectionId, topicId, layoutType, feedOffset, storyClickIndex, entityType)
    fun fetchByUrl(url: String) = genericUseCase.getDeepLinkData(url)

    /**
     * Launched on viewModelScope without a dispatcher, so the use case call starts on the main
     * thread. A non-null response is cast and throws ClassCastException if it has another type; a
     * null response is posted as null.
     */
    fun fetchTrueCallerProfile(accessToken: String): LiveData<TrueCallerProfileResponse?> {
        val liveData = MutableLiveData<TrueCallerProfileResponse?>()
        viewModelScope.launch {
            val response = genericUseCase.fetchTrueCallerProfile(accessToken)
            if (response != null) {
                liveData.postValue(response as TrueCallerProfileResponse)
            } else {
                liveData.postValue(null)
            }
        }
        return liveData // This will return the LiveData immediately, and the value will be updated asynchronously.
    }


    fun fetchLibraryHeader() = genericUseCase.observeLibraryHeader()

    /** The user's referrals and paid transactions. */
    @Suppress("UNCHECKED_CAST")
    fun getUserReferralsLiveData() = genericUseCase.observeUserReferrals() as LiveData<com.prinelix.novel.app.models.UserReferralsModel?>

    /** The library rows last loaded, a copy kept apart from the screen's own list. */
    var libraryModels: List<Any?> = emptyList()
        /**
         * Only updateLibraryModels writes this, so the list reference changes only through that
         * method.
         */
        private set

    /**
     * Keeps the list reference as given; this method makes no copy of its own.
     */
    fun updateLibraryModels(models: List<Any?>) {
        libraryModels = models
    }
    /**
     * promoCode defaults to an empty string and isCouponSeen to false; a caller can still pass
     * null for promoCode.
     */
    fun fetchPlanDetails(planId: String, planMrp: Double, promoCode: String? = "", isCouponSeen: Boolean = false) = genericUseCase.createSubscription(planId, planMrp, promoCode, isCouponSeen)
    fun fetchNetBankingBanks(orderId: String, txnToken: String) = genericUseCase.getNetBankingBanks(orderId, txnToken)
    fun fetchTransactionStatus(orderId: String, txnToken: String) = genericUseCase.getPaymentStatus(orderId, txnToken)
    /**
     * Saving happens inside the use case; this method returns nothing and gives no result to
     * observe.
     */
    fun logSearch(searchModel: SearchModel) {
        genericUseCase.saveSearchHistory(searchModel)
    }
    fun fetchByTag(tagId: String, scrollCount: Int, apiType: String) = genericUseCase.getTagContent(tagId, scrollCount, apiType)
    fun verifyPhoneOtp(phoneNumber: String, otp: String) =  genericUseCase.verifyOtp(phoneNumber,otp)
    /**
     * One-shot post of the submission result, null included; a new LiveData per submission.
     */
    fun submitFeedback(request: FeedBackSubmitionRequest): LiveData<BaseResponse<*>?> {
        val liveData = MutableLiveData<BaseResponse<*>?>()
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            liveData.postValue(genericUseCase.submitFeedback(request) as BaseResponse<*>?)
        }
        return liveData
    }

    /**
     * Same pattern as fetchTrueCallerProfile: started on the main dispatcher, null posted as null,
     * and any other response cast to the token type.
     */
    fun exchangeAuthCode(authorizationCode: String, codeVerifier: String, key: String): LiveData<OAuthAccessTokenResponse?> {
        val liveData = MutableLiveData<OAuthAccessTokenResponse?>()

        viewModelScope.launch {
            val response = genericUseCase.fetchOAuthToken(authorizationCode, codeVerifier, key)
            if (response != null) {
                liveData.postValue(response as OAuthAccessTokenResponse)
            } else {
                liveData.postValue(null)
            }
        }
        return liveData // This will return the LiveData immediately, and the value will be updated asynchronously.
    }

    fun saveComicTooltipState(comicId: String?, tooltipState: String?) {
        genericUseCase.saveComicTooltipState(comicId, tooltipState)
    }

    private val mutableErrors = MutableLiveData<Boolean>()
    /**
     * Read-only view of mutableStatus for observers.
     */
    val status: LiveData<List<*>> = mutableStatus
    private val errors: LiveData<Boolean> = mutableErrors
    fun fetchLastUpdatedBook() = genericUseCase.observeLastUpdatedBook()

    /**
     * Set to true by loadUserSession after its startup tasks settle; feed is the read-only view of
     * it.
     */
    private var mutableFeed = MutableLiveData<Boolean>()
    val feed: LiveData<Boolean> = mutableFeed

    private var searchQuery = ""

    fun postRecordReport(postRecordReportData: PostRecordReportData) = genericUseCase.reportRecordPost(postRecordReportData)
    /**
     * Calls the same use case method as requestPaymentToken but returns its result uncast.
     * Defaults: id empty, billingAddressModel, offerId and planVariationKey null,
     * trackingAttributions false.
     */
    fun purchasePlan(
        customerId: String?,
        planId: String,
        amount: Double,
        preferredGateway: String,
        currencyCode: String,
        postalCode: String,
        paymentMode: String?,
        id: String? = "",
        billingAddressModel: BillingAddressModel? = null,
        offerId: String? = null,
        planVariationKey: String? = null,
        trackingAttributions: Boolean? = false,
    ) = genericUseCase.purchasePlan(
        customerId,
        planId,
        amount,
        preferredGateway,
        currencyCode,
        postalCode,
        paymentMode,
        id,
        billingAddressModel,
        offerId,
        planVariationKey,
        trackingAttributions
    )



    fun logOnboardingScreen(screenName: String?, uniqueTraceID: String, screen: String?, onboardingScreen: String) {
        genericUseCase.logOnboardingStep(screenName,uniqueTraceID,screen,onboardingScreen)
    }

    /**
     * completionPercentage is a String rather than a number and reaches the use case as given,
     * with no parsing here.
     */
    fun recordEpisodeProgress(
        chapterId: String?,
        position: Int,
        bookId: String,
        isCompleted: Boolean,
        isPreview: Boolean,
        episodeType:String,
        completionPercentage:String,
        preferenceType:String
    ){
        genericUseCase.recordEpisodeProgress(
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

    /**
     * A null episodeType or preferenceType is saved as "scrollable". For example,
     * saveLatestChapter(b, c, 3, x, null, null) stores both fields as "scrollable".
     */
    fun saveLatestChapter(
        bookId: String?,
        chapterId: String?,
        seqNo: Int,
        chapterTitle:String?,
        episodeType:String?,
        preferenceType:String?
    ){
        genericUseCase.saveLatestChapter(
            bookId,
            chapterId,
            seqNo,
            chapterTitle,
            episodeType?:"scrollable",
            preferenceType?:"scrollable"
        )
    }


    /**
     * Unlike recordEpisodeProgress, bookId may be null here and no completion or preference flags
     * are passed.
     */
    fun updateReadingProgress(
        chapterId: String?,
        position: Int,
        bookId: String?,
        episodeType: String,
        completionPercentage: String
    ) {
        genericUseCase.updateReadingProgress(chapterId, position, bookId, episodeType, completionPercentage)
    }
    /**
     * Forwards to recordEntityAction with its arguments in the same order; the method returns
     * nothing.
     */
    fun logEntityAction(
        entityId: String,
        entityType:String,
        actionCount:Int,
        status:String,
        actionDetails:String
    ){
        genericUseCase.recordEntityAction(
            entityId,
            entityType,
            actionCount,
            status,
            actionDetails
        )

    }
    fun logOnboardingPage(
        incentive: String?,
        uniqueTraceID: String,
        userId:String?,
        onboardingScreen:String
    ){
        genericUseCase.logOnboardingAction(
            incentive,
            uniqueTraceID,
            userId,
            onboardingScreen
        )

    }
    fun fetchOnboardingPage(uniqueTraceID: String, isoCode: String?, onboardingScreen: String) = genericUseCase.observeOnboardingPage(uniqueTraceID,isoCode,onboardingScreen)
    fun fetchExitRecommendations(comicId: String, sourcePage: String, uniqueTraceID: String, spanId: String?, screenName: String) = genericUseCase.observeExitRecommendations(comicId, sourcePage, uniqueTraceID, spanId, screenName)
    fun fetchUserByTrueCaller(uniqueTraceID: String, spanId: String?, screenName: String) = genericUseCase.observeInstallDeeplink(uniqueTraceID, spanId, screenName)
    fun fetchOnboardingBook(bookId: String, sourcePage: String, uniqueTraceID: String, isoCode: String?, onboardingScreen: String) = genericUseCase.observeOnboardingBook(bookId, sourcePage, uniqueTraceID, isoCode, onboardingScreen)

    @Suppress("UNCHECKED_CAST")
    fun fetchLibraryComics(page: Int, contentType: String) = genericUseCase.observeLibraryComics(page, contentType) as LiveData<com.prinelix.novel.app.models.LibraryShareComicsResponseModel?>
    @Suppress("UNCHECKED_CAST")
    fun fetchContentPage(type: Int, entity: String? = "") = genericUseCase.observeLibraryFeed(type, entity?:"") as LiveData<LibraryFeedModel?>
    fun fetchCompletionMap(bookId: String) =  genericUseCase.observeCompletionMap(bookId)
    fun fetchChapterCompleted(chapterId: String) =  genericUseCase.observeChapterCompleted(chapterId)
    /**
     * comicId must be non-null; the !! throws NullPointerException otherwise.
     */
    fun fetchNextRecommendedComic(comicId: String?) =  genericUseCase.observeNextRecommendedComic(comicId!!)
    fun deleteSearchEntry(id: String) {
        genericUseCase.deleteSearchEntry(id)
    }
    fun updateComicState(comicId: String?, latestState: String?, comicType: String?) {
        genericUseCase.updateComicState(comicId, latestState, comicType)
    }
    fun fetchCategorySelectionFeed(flag: Boolean) =  genericUseCase.observeCategorySelectionFeed(flag)
    fun saveComicState(bookId: String?, chapterId: String?, entity: String?) {
        genericUseCase.saveComicState(bookId,chapterId,entity)
    }
    /**
     * bookId must be non-null despite its nullable type; the !! throws NullPointerException on
     * null.
     */
    fun fetchLatestSeqNo(bookId: String?) =  genericUseCase.observeLatestSeqNo(bookId!!)
    fun fetchUserReviews(uid: String) = genericUseCase.observeUserReviews(uid)
    fun fetchOrderById(orderId: String) = genericUseCase.observeOrderStatus(orderId)
    @Suppress("UNCHECKED_CAST")
    fun fetchProfileItems(profileUid: String, page: Int) = genericUseCase.observeProfileLibraryFeed(profileUid, page) as LiveData<LibraryFeedModel?>
    /**
     * Same call as fetchTopicEntities, returned without the cast.
     */
    fun fetchTopic(topicId: String, entityType: String) = genericUseCase.observeTopicItems(topicId, entityType)
    fun fetchBookDetails(bookId: String) = genericUseCase.observeReaderBook(bookId)
    fun fetchScheduledStories() = genericUseCase.observeScheduledStories()

    fun fetchComicPreview(bookId: String) = genericUseCase.observeComicPreview(bookId)

    /**
     * Emits the single value returned by findCompletedPreview, computed on the IO dispatcher and exposed
     * as LiveData.
     */
    fun fetchCompletedPreview(bookId: String)=
        flow {
            // A single emit runs on IO because of flowOn. Once it completes, asLiveData does not
            // run the block again, and later observers get the cached value.
            coroutineScope {
                emit(findCompletedPreview(bookId))
            }
        }.flowOn(Dispatchers.IO).asLiveData()
    fun fetchLastReadFrame(chapterId: String) = genericUseCase.observeLastReadFrame(chapterId)

    /**
     * Returns a cold Flow, so getNonPreviewProgress runs on IO again for every collector.
     */
    fun observeNonPreviewProgress(id: String?) =
        flow {
            coroutineScope {
                emit(fetchNonPreviewProgress(id))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Calls the use case on the caller's thread; observeNonPreviewProgress wraps this call on IO.
     */
    fun fetchNonPreviewProgress(bookId: String?)=  genericUseCase.getNonPreviewProgress(bookId)

    /**
     * Adds the free coins at most once while the stored flag is unset. Example: logged in, flag
     * false, uid u1 leads to getUserInfo(u1) and then the flag is set to true, so a second call
     * skips the work. If getUserInfo throws, the flag stays false and the next call tries again.
     */
    fun checkWalletSync() {
        viewModelScope.launch {
            if(CommonLib.isLoggedIn()&&!CommonLib.isFreeCoinAdded()&&CommonLib.getUid()!=null){
                val userId = CommonLib.getUid()
                // getUid is read twice. The !! relies on it still returning non-null after the
                // check above.
                walletUseCase.getUserInfo(userId!!)
                CommonLib.setFreeCoinAdded(true)
            }
        }
    }
    fun updateChapterState(chapterId: String, play: Boolean, currentBookId: String?) {
        genericUseCase.updateChapterState(chapterId,play,currentBookId)
    }

    /**
     * completionPercentage defaults to "0", so callers that omit it record zero completion.
     */
    fun updateChapterProgressSimple(
        chapterId: String,
        infinite: Boolean,
        comicId: String,
        repeated: Boolean,
        hideLocked: Boolean,
        currentPlayedLength: Int,
        episodeType:String,
        completionPercentage: String = "0",
        preferenceType:String
    ) {
        genericUseCase.saveEpisodeProgress(
            chapterId,
            infinite,
            comicId,
            repeated,
            hideLocked,
            currentPlayedLength,
            episodeType,
            completionPercentage,
            preferenceType
        )
    }
    /**
     * This and the other order calls below take the orderId and txnToken pair from the order setup
     * and pass it through unchanged.
     */
    fun submitPaymentOrder(
        orderId: String,
        txnToken: String) = genericUseCase.submitPaymentOrder(orderId,txnToken)
    fun submitOtpPayment(
        orderId: String,
        txnToken: String,
        otp: String) = genericUseCase.verifyPaymentOtp(orderId,txnToken,otp)

    /**
     * Suspends until the banner LiveData emits its first value. asFlow observes on the main
     * thread, and first() stops observing after that value. A result that is not LiveData makes
     * the cast throw.
     */
    suspend fun observeUserKey(userKey: String?) = (genericUseCase.fetchBannerFeed(userKey) as LiveData<*>).asFlow().first()

    /**
     * traceId and s1 must be non-null because of !!. loadUserSession passes its non-null
     * uniqueTraceID and screenName here, so that path always holds.
     */
    private suspend fun observeGenericFlow(traceId: String?, s: String?, s1: String?) = genericUseCase.observeTrace(traceId!!,s,s1!!).asFlow().first()

    /**
     * Defaults: sourceCode, sourceHistoryId and typeOfIntermediateScreen empty, isSSOLogin false;
     * all go to updateOrderDetails as given.
     */
    fun fetchPagedComics(orderId: String,
                         page: Int?,
                         sourceCode: String? = "",
                         sourceHistoryId: String? = "",
                         typeOfIntermediateScreen: String? = "",
                         isSSOLogin: Boolean? = false) = genericUseCase.updateOrderDetails(
        orderId,
        page,
        sourceCode,
        sourceHistoryId,
        typeOfIntermediateScreen,
        isSSOLogin
    )

    /**
     * refresh defaults to false; the use case gets it unchanged together with feedType, which
     * defaults to an empty string.
     */
    fun fetchSheetConfig(
        feedType: String? = "",
        feedId: String?,
        pageKey: String?,
        refresh: Boolean = false
    ): MutableLiveData<BaseResponse<*>?> {
        val liveData = MutableLiveData<BaseResponse<*>?>()
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            liveData.postValue(genericUseCase.fetchSheetConfig(feedType, feedId, pageKey, refresh) as BaseResponse<*>?)
        }
        return liveData
    }


    fun fetchPlaylist(playlistRequest: PlaylistRequest) = genericUseCase.observePlaylist(playlistRequest)
    /**
     * Null episode and preference types default to "scrollable", as in saveLatestChapter. The two
     * positional nulls leave the latest subtitle and audio ids empty.
     */
    fun saveReaderBook(bookId: String?, latestChapId: String?, latestSeqNo: Int, latestChapTitle: String?, episodeType: String?, preferenceType: String?, coverUrl: String?, latestComicTitle: String?) {
        // Both nulls fill the subtitle and audio positions; the other arguments keep their order.
        genericUseCase.saveReaderBook(
            bookId,
            latestChapId,
            latestSeqNo,
            latestChapTitle,
            episodeType?:"scrollable",
            preferenceType?:"scrollable",
            null,
            null,
            coverUrl,
            latestComicTitle)
    }




    /**
     * Posts true only once trackDeviceInstall has returned. Observers can treat that value as "sync
     * finished".
     */
    fun checkUserFlag(): MutableLiveData<Boolean> = MutableLiveData<Boolean>().also { liveData ->
        // Use the IO dispatcher
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            // If trackDeviceInstall throws, the true below is never posted, so observers wait
            // without getting a value.
            trackDeviceInstall()
            liveData.postValue(true)
        }
    }

    /**
     * The liveData builder starts when the first observer becomes active and emits Loading, then
     * the fetch result. If every observer leaves for longer than the builder's timeout before the
     * fetch ends, the block is cancelled. It runs again from Loading when an observer returns.
     */
    fun fetchShowComics(showId: String, refresh: Boolean) = liveData<Any?>(Dispatchers.IO + exceptionHandler) {
        emit(UiState.Loading)
        emit(comicUseCase.fetch(showId, refresh))
    }

    /**
     * Lazy, so the LiveData is created on first access. It is shared by every postPrimaryAck call.
     * postValue keeps only the latest pending value, so two acks that finish before the main
     * thread runs deliver only the second.
     */
    val primaryAckLiveData: MutableLiveData<BaseResponse<*>?> by lazy {
        MutableLiveData<BaseResponse<*>?>()
    }

    /**
     * Shared target of postSecondaryAck, with the same one-instance rule and the same way
     * postValue merges pending values as primaryAckLiveData.
     */
    val secondaryAckLiveData: MutableLiveData<BaseResponse<*>?> by lazy {
        MutableLiveData<BaseResponse<*>?>()
    }

    /**
     * Called only from loadUserSession, as the first startup step.
     */
    private suspend fun loadAuthConfig() = genericUseCase.loadAuthConfig()

    /**
     * Shared by loadUserSession and checkUserFlag; each call runs the tracking again, and this
     * class does not remove duplicate runs.
     */
    private suspend fun trackDeviceInstall() {
        genericUseCase.trackDeviceInstall()
    }

    /**
     * Nothing is returned; the ack result arrives through primaryAckLiveData, so callers must
     * observe that field to see it.
     */
    fun postPrimaryAck(
        watchVideoAckRequest:WatchVideoAckRequest,
        nextEpisode:String?,
        bookId:String?,
        currentEpisode:String?,
        status:String?,
        badgeStatus:String?,
        campaign:String?,
        uid:String?
        ) {
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            primaryAckLiveData.postValue(
                genericUseCase.sendVideoWatchAck(
                    watchVideoAckRequest,
                    nextEpisode,
                    bookId,
                    currentEpisode,
                    status,
                    badgeStatus,
                    campaign,
                    uid
                ) as BaseResponse<*>?
            )
        }
    }

    /**
     * Posts through submitWatchVideoAck into secondaryAckLiveData, separate from the primary ack
     * and its extra episode and campaign fields.
     */
    fun postSecondaryAck(watchVideoAckRequest:WatchVideoAckRequest) {
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            secondaryAckLiveData.postValue(
                genericUseCase.submitWatchVideoAck(watchVideoAckRequest) as BaseResponse<*>?
            )
        }
    }

    /**
     * The result is discarded; callers get no signal of success or failure.
     */
    fun sendReferralInvite(conversionDataString: UserReferralInviteRequest) {
        CoroutineLaunchers.launchOnIo(viewModelScope) {
            genericUseCase.sendReferralInvite(conversionDataString)
        }
    }

    fun clearSearchHistory() {
        genericUseCase.clearSearchHistory()
    }

    fun observeNetworkStatus(network: Network)=  genericUseCase.observeNetworkState(network)
    fun fetchProgress(bookId: String?, chapterId: String?) = genericUseCase.observeProgress(bookId, chapterId)
    /**
     * A null list returns at once with no coroutine. An empty list still launches and sends an
     * empty list to the use case.
     */
    fun syncItems(bookList: List<Any>?) {
        bookList ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // The cast to List<BaseEntity<*>?> is unchecked, so it succeeds for any List. A wrong
            // element type fails only when the use case reads an element as BaseEntity.
            genericUseCase.submitEntityList(bookList as List<BaseEntity<*>?>)
        }
    }
    fun fetchProfile(banner: Int, profileUid: String) =
        genericUseCase.getProfileData(banner,profileUid)

    fun fetchMoreLikeThis(comicId: String?, placementType: String?, pageNo: Int, pageSize: Int) = genericUseCase.observeMoreLikeThis(comicId, placementType, pageNo, pageSize)
    fun fetchByPincode(pincode: String) = genericUseCase.observePincodeDelivery(pincode)

    fun requestOtpForPhone(phoneNumber: String, countryCode: String, fromLogin: String?) = genericUseCase.sendOtp(phoneNumber,countryCode,fromLogin)

    fun cancelSubscription(message: String) =  genericUseCase.cancelSubscription(message)
    fun fetchUrlContent(url: String) = genericUseCase.fetchUrlContent(url)

    // A book's stored reading state, as ComicDetailBottomSheet hands it to the reader view model.
    fun getSavedProgress(id: String) = genericUseCase.getDataRepository().loadReaderBook(id)
    /**
     * Reads straight from the data repository rather than a ProfileUseCase method, like
     * getSavedProgress above.
     */
    fun getLastOffset(id: String) = genericUseCase.getDataRepository().getChapterProgress(id)
    /**
     * PairResultEmitter is invoked inside coroutineScope with the flow collector, this view model
     * and the id. flowOn moves that work to IO, and asLiveData turns whatever it emits into
     * LiveData.
     */
    fun getLastReadIndex(id: String) =
        flow { coroutineScope { PairResultEmitter(this@flow, this@AppViewModel, id).invoke(this) } }
            .flowOn(Dispatchers.IO).asLiveData()

    /**
     * Private, so callers reach it only through fetchCompletedPreview, which runs it on IO.
     */
    private fun findCompletedPreview(bookId: String) = genericUseCase.findCompletedPreview(bookId)

    fun fetchMoreDetails(bookId: String, isDirectPlay: Boolean, isCardDetails: Boolean) =  genericUseCase.observeMoreDetails(bookId,isDirectPlay,isCardDetails)
    /**
     * The payment methods from here down each forward one step of an order to the use case and
     * return its result unchanged.
     */
    fun submitChannelPayment(orderId: String, txnToken: String, paymentMode: String, channelCode: String) = genericUseCase.initiateNetBanking(orderId,txnToken,paymentMode,channelCode)
    fun submitCardPayment(orderId: String, txnToken: String, paymentMode: String, cardInfo: String) =  genericUseCase.initiateCardPayment(orderId,txnToken,paymentMode,cardInfo)
    fun fetchBureauAccess() = genericUseCase.observeBureauAccess()
    fun submitVpaValidation(orderId: String, txnToken: String, vpaId: String) = genericUseCase.verifyVpaPayment(orderId,txnToken,vpaId)
    fun submitVpaPayment(orderId: String, txnToken: String, paymentMode: String, vpaId: String) = genericUseCase.initiateVpaPayment(orderId,txnToken,paymentMode,vpaId)
    fun submitMobilePayment(orderId: String, txnToken: String, mobileNumber: String) = genericUseCase.initiateWalletPayment(orderId,txnToken,mobileNumber)
    fun fetchBinInfo(orderId: String, txnToken: String, bin: String) = genericUseCase.getCardBinInfo(orderId,txnToken,bin)
    fun submitPaymentMode(orderId: String, txnToken: String, paymentMode: String) = genericUseCase.initiateUpiPayment(orderId,txnToken,paymentMode)
    fun fetchPaymentStatus(orderId: String, state: String, txnToken: String) = genericUseCase.checkPaymentStatus(orderId,state,txnToken)
    }
