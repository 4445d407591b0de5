/*
 * Gives screens one place to reach the app's content, reading progress, payment, ad, onboarding
 * and tracing operations by passing each call on to a single ContentRepository fixed at
 * construction. Most observable loads come back as LiveData, one-shot requests are suspend
 * functions returning Any?, and writes return Unit, so callers must observe, cast or ignore the
 * result themselves. Only a few methods add logic of their own. These guard a null argument, build
 * a request model with the device id, turn a list of entities into ChapterInfo actions, set
 * process-wide cache flags before logging an action, or launch an acknowledgement on the IO
 * dispatcher. Many method names differ from the repository method they call, so follow the call
 * inside each body to see what actually runs.
 */
package com.prinelix.novel.app.shared.domain.usecases

import android.net.Network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.chapter.ChapterInfo
import app.chapter.ChapterProgressState
import app.chapter.ReaderDisplaySettings

import app.config.DrmKeyHolder

import app.repository.ContentRepository

import base.BaseUseCase

import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.BookModelWrapper
import com.prinelix.novel.app.models.DeviceMetaDataUpdateModel
import com.prinelix.novel.app.models.FeedBackSubmitionRequest
import com.prinelix.novel.app.models.FetchComicDetailsRequest
import com.prinelix.novel.app.models.FetchComicEpisodesRequest
import com.prinelix.novel.app.models.InstreamAcknowledgementRequest
import com.prinelix.novel.app.models.InstreamRequestModel
import com.prinelix.novel.app.models.PendingNotificationModel
import com.prinelix.novel.app.models.PostRecordReportData
import com.prinelix.novel.app.models.PostReportData
import com.prinelix.novel.app.models.RecommendationFeedRequest
import com.prinelix.novel.app.models.SearchModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.UpdateLanguagePreferenceRequest
import com.prinelix.novel.app.models.UserReferralInviteRequest
import com.prinelix.novel.app.models.playlist.PlaylistRequest
import com.prinelix.novel.app.payments.models.BillingAddressModel
import com.prinelix.novel.app.shared.CommonLib

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no state besides the repository reference, and never switches threads in its non-suspend
 * methods except sendInstreamAcknowledgement, so each repository call starts on the caller's
 * thread.
 */
class ProfileUseCase(defaultDataRepository: ContentRepository) : BaseUseCase() {
    /**
     * Same instance the constructor received; getDataRepository hands this exact object out, so
     * callers that use it directly skip any logic written in this class.
     */
    private val repository = defaultDataRepository

    /**
     * The cast checks only that the result is a LiveData; the BookModel? type argument is not
     * verified at runtime, so a value of another type would fail only where an observer reads it.
     */
    fun observeLatestSeqNo(bookId: String): LiveData<BookModel?> {
        return repository.loadLatestSeqNo(bookId) as LiveData<BookModel?>
    }

    /**
     * Unlike most observers here, the declared return type is non-null LiveData<*>; all eight
     * arguments pass through unchanged and in the same order.
     */
    fun observeComicPlayerFeed(
        showId: String, sourcePage: String?, sourceId: String?,
        topicId: String, sortBy: String?, pageNumber: Int,
        sortOrder: Int, entityType: String
    ): LiveData<*> {
        return repository.getComicPlayerFeed(
            showId,
            sourcePage,
            sourceId,
            topicId,
            sortBy,
            pageNumber,
            sortOrder,
            entityType
        )
    }

    /**
     * Passes both the language string and the request; syncLanguagePreference further down calls a
     * different repository method with the request alone.
     */
    suspend fun updateLanguagePreference(language: String?, request: UpdateLanguagePreferenceRequest?) {
        repository.updateUserLanguage(language, request)
    }

    /**
     * The holder is created here and handed to the repository to fill, so the caller gets it back
     * at once with no value yet; observers see a value only once the repository sets one.
     */
    fun observeTrace(uniqueTraceID: String, traceName: String?, screenName: String): MutableLiveData<Boolean?> {
        val result = MutableLiveData<Boolean?>()
        repository.observeTrace(result, uniqueTraceID, traceName, screenName)

        return result
    }

    /**
     * Expression body, so the return type is whatever repository.getExitRecommendations declares
     * rather than a type fixed by this class.
     */
    fun observeExitRecommendations(comicId: String, sourcePage: String, uniqueTraceID: String, spanId: String?, screenName: String) =
        repository.getExitRecommendations(comicId, sourcePage, uniqueTraceID, spanId, screenName)

    /**
     * Return type is inferred from repository.getInstallDeeplink, as with
     * observeExitRecommendations above.
     */
    fun observeInstallDeeplink(uniqueTraceID: String, spanId: String?, screenName: String) =
        repository.getInstallDeeplink(uniqueTraceID, spanId, screenName)

    fun getTagContent(
        tagId: String,
        pageNumber: Int,
        apiType: String
    ): LiveData<*>? {
        return repository.getTagFeed(tagId, pageNumber, apiType)
    }

    /**
     * Same three arguments as saveComicState further down, but this calls
     * repository.updateComicState; pick the one whose repository behaviour is wanted.
     */
    fun updateComicState(comicId: String?, latestState: String?, comicType: String?) {
        repository.updateComicState(comicId, latestState, comicType)
    }

    fun getProfileData(profileId: Int, profileUid: String): LiveData<*>? {
        return repository.getProfileData(profileId, profileUid)
    }

    fun observeSearchHistory(): LiveData<*>? {
        return repository.getSearchHistory()
    }

    /**
     * The work is repository.updateOrderState, so the state argument is sent along with the order
     * id and transaction token rather than only read back.
     */
    fun checkPaymentStatus(
        orderId: String,
        state: String,
        txnToken: String
    ): LiveData<*>? {
        return repository.updateOrderState(orderId, state, txnToken)
    }

    /**
     * Returns the repository's result untyped; withShareSheet is the only non-null argument and is
     * passed as is.
     */
    suspend fun fetchSheetConfig(
        comicId: String?,
        placement: String?,
        counter: String?,
        withShareSheet: Boolean
    ): Any? {
        return repository.fetchSheetConfig(comicId, placement, counter, withShareSheet)
    }

    fun getUserAction(uid: String, action: String, toggleValue: Int): LiveData<*>? {
        return repository.getUserActions(uid, action, toggleValue)
    }

    fun saveBookEpisodeType(bookId: String, epType: String, preferenceType: String) {
        repository.saveBookEpisodeType(bookId, epType, preferenceType)
    }

    fun observeUserReviews(uid: String): LiveData<*>? {
        return repository.getUserReviews(uid)
    }

    /**
     * Answers with repository.isComicReleased for the given id, computed synchronously on the
     * calling thread.
     */
    fun isBookInLibrary(bookId: String): Boolean {
        return repository.isComicReleased(bookId)
    }

    fun saveLatestChapter(
        bookId: String?,
        chapterId: String?,
        seqNo: Int,
        chapterTitle: String?,
        episodeType: String?,
        preferenceType: String?
    ) {
        repository.saveLatestChapter(
            bookId,
            chapterId,
            seqNo,
            chapterTitle,
            episodeType,
            preferenceType
        )
    }

    /**
     * This is a suspend call that forwards the placement to repository.fetchEligibleAd and returns
     * its result untyped.
     */
    suspend fun fetchEligibleAd(placementType: String?): Any? {
        return repository.fetchEligibleAd(placementType)
    }

    fun markComicReleased(comicId: String) {
        repository.markComicReleased(comicId)
    }

    suspend fun fetchImageAd(placementType: String?): Any? {
        return repository.fetchImageAd(placementType)
    }

    fun observeLastReadBook(): LiveData<*>? {
        return repository.getLastReadBook()
    }

    fun observeBureauAccess(): LiveData<*>? {
        return repository.getBureauAccess()
    }

    /**
     * Backed by repository.getPaymentInstruments for the order id and transaction token pair.
     */
    fun getPaymentStatus(orderId: String, txnToken: String): LiveData<*>? {
        return repository.getPaymentInstruments(orderId, txnToken)
    }

    fun fetchUrlContent(url: String): LiveData<*>? {
        return repository.getFeedByUrl(url)
    }

    fun getCardBinInfo(
        orderId: String,
        txnToken: String,
        bin: String
    ): LiveData<*>? {
        return repository.getCardBinInfo(orderId, txnToken, bin)
    }

    /**
     * A null ctaUrl returns null at once without reaching the repository; otherwise the result is
     * the same getFeedByUrl call fetchUrlContent makes, typed Any?.
     */
    suspend fun fetchBannerFeed(ctaUrl: String?): Any? {
        return repository.getFeedByUrl(ctaUrl ?: return null)
    }

    fun initiateCardPayment(
        orderId: String,
        txnToken: String,
        paymentMode: String,
        cardInfo: String
    ): LiveData<*>? {
        return repository.submitCardPayment(orderId, txnToken, paymentMode, cardInfo)
    }

    fun observeTopicItems(
        topicId: String,
        entityType: String
    ): LiveData<*>? {
        return repository.getTopicEntities(topicId, entityType)
    }

    fun initiateNetBanking(
        orderId: String,
        txnToken: String,
        paymentMode: String,
        channelCode: String
    ): LiveData<*>? {
        return repository.initiatePayment(orderId, txnToken, paymentMode, channelCode)
    }

    /**
     * Declared nullable, but the result is cast without a null check, so a null from the
     * repository would make the cast throw rather than return null.
     */
    fun observeBookDetails(bookId: String): LiveData<BookModelWrapper?>? {
        return repository.getBookLiveData(bookId) as LiveData<BookModelWrapper?>
    }

    /**
     * Backed by repository.getPaymentStatus with the payment mode added to the order id and token.
     */
    fun initiateUpiPayment(
        orderId: String,
        txnToken: String,
        paymentMode: String
    ): LiveData<*>? {
        return repository.getPaymentStatus(orderId, txnToken, paymentMode)
    }

    fun observeComicState(comicId: String?): LiveData<*>? {
        return repository.loadComicState(comicId)
    }

    /**
     * Calls repository.submitVpaPayment, while verifyVpaPayment below calls
     * repository.initiateVpaPayment; the two repository names cross over the use-case names.
     */
    fun initiateVpaPayment(
        orderId: String,
        txnToken: String,
        paymentMode: String,
        vpaId: String
    ): LiveData<*>? {
        return repository.submitVpaPayment(orderId, txnToken, paymentMode, vpaId)
    }

    fun observeCompletionMap(bookId: String): LiveData<*>? {
        return repository.loadCompletionMap(bookId)
    }

    fun submitPaymentOrder(orderId: String, txnToken: String): LiveData<*>? {
        return repository.getOrderTransaction(orderId, txnToken)
    }

    /**
     * Always passes null as the repository argument, so callers cannot narrow the request through
     * this method.
     */
    suspend fun fetchContinueWriting(): Any? {
        return repository.fetchContinueWriting(null)
    }

    fun initiateWalletPayment(
        orderId: String,
        txnToken: String,
        mobileNumber: String
    ): LiveData<*>? {
        return repository.submitMobileNumber(orderId, txnToken, mobileNumber)
    }

    fun observeScheduledStories(): LiveData<*>? {
        return repository.loadScheduledStories()
    }

    fun updateOrderDetails(
        orderId: String,
        amount: Int?,
        sourceId: String?,
        deliveryAddressId: String?,
        note: String?,
        enabled: Boolean?
    ): LiveData<*>? {
        return repository.submitBillingDetails(orderId, amount, sourceId, deliveryAddressId, note, enabled)
    }

    /**
     * Gives callers the same repository this class wraps; sendInstreamAcknowledgement uses it as
     * well.
     */
    fun getDataRepository(): ContentRepository {
        return repository
    }

    fun verifyPaymentOtp(
        orderId: String,
        txnToken: String,
        otp: String
    ): LiveData<*>? {
        return repository.verifyOtp(orderId, txnToken, otp)
    }

    fun observeMoreDetails(bookId: String, isDirectPlay: Boolean, isCardDetails: Boolean): LiveData<*>? {
        return repository.getMoreDetails(bookId, isDirectPlay, isCardDetails)
    }

    /**
     * Takes no payment mode, unlike initiateVpaPayment; it forwards only order id, token and VPA
     * id.
     */
    fun verifyVpaPayment(
        orderId: String,
        txnToken: String,
        vpaId: String
    ): LiveData<*>? {
        return repository.initiateVpaPayment(orderId, txnToken, vpaId)
    }

    fun observeModule(moduleId: String): LiveData<*>? {
        return repository.getModule(moduleId)
    }

    /**
     * userId may be null and is forwarded as null.
     */
    fun sendOtp(phoneNumber: String, countryCode: String, userId: String?): LiveData<*>? {
        return repository.requestOtp(phoneNumber, countryCode, userId)
    }

    suspend fun fetchFeedbackDialog(): Any? {
        return repository.fetchFeedbackDialog()
    }

    fun verifyOtp(
        phoneNumber: String,
        otp: String
    ): LiveData<*>? {
        return repository
            .verifyLoginOtp(
                phoneNumber,
                otp
            )
    }

    fun observeHierarchicalFeed(): LiveData<*>? {
        return repository.getHierarchicalFeed()
    }

    suspend fun trackDeviceInstall() {
        repository.trackDeviceInstall()
    }

    /**
     * Backed by repository.getCachedEntries; no profile id is given, so the repository decides
     * whose entries are returned.
     */
    fun observeUserProfile(): LiveData<*>? {
        return repository.getCachedEntries()
    }

    /**
     * Returns before the acknowledgement is sent; a new scope is made per call and no Job is kept,
     * so the caller gets no result or failure and cannot cancel the launch.
     */
    fun sendInstreamAcknowledgement(acknowledgementRequest: InstreamAcknowledgementRequest?) {
        // Fire-and-forget acknowledgement on the IO dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            // This local shadows the field but refers to the same object, since getDataRepository
            // returns the field.
            val repository = getDataRepository()
            repository.acknowledgeInstreamAd(acknowledgementRequest)
        }
    }

    fun getLatestChapterId(bookId: String): String? {
        return repository.getLatestChapterId(bookId)
    }

    /**
     * status and actionDetails default to empty strings, which are forwarded as they are, not
     * replaced with null.
     */
    fun recordEntityAction(
        entityId: String, entityType: String,
        episodeId: Int, status: String = "", actionDetails: String = ""
    ) {
        // Both process-wide flags are set to true before the action is logged and are never reset
        // here, so they stay set even if logEntityAction fails.
        CommonLib.setCacheInvalidationRequired(true)
        DrmKeyHolder.skipCacheForFeedData = true
        repository.logEntityAction(entityId, entityType, episodeId, status, actionDetails)
    }

    fun observeChapterCompleted(chapterId: String?): LiveData<*>? {
        return repository.loadChapterCompleted(chapterId)
    }

    /**
     * A null moduleType returns null without a repository call; otherwise this is the same
     * repository.searchContent that searchContent(query) uses.
     */
    fun observeSearchSuggestions(moduleType: String?): LiveData<*>? {
        return repository.searchContent(moduleType ?: return null)
    }

    /**
     * Turns each entity into a ChapterInfo with the first argument fixed at 3 and the id taken
     * from the entity's model, then saves all of them in one repository call.
     */
    fun submitEntityList(entityList: List<BaseEntity<*>?>?) {
        val actions = ArrayList<ChapterInfo>()
        if (entityList != null) {
            for (item in entityList) {
                // Null items and items with null data are skipped. For example, [BookModel b1,
                // null, StoryModel s1] yields two actions, for b1.bookId and s1.showId.
                if (item?.data == null) continue
                // Any data that is not a BookModel is cast to StoryModel; data of a third type
                // makes the cast throw ClassCastException and nothing is saved for the whole list.
                var action: ChapterInfo?
                if (item.data is BookModel) action = ChapterInfo(
                    3,
                    (item.data as BookModel).bookId
                )
                else action = ChapterInfo(
                    3,
                    (item.data as StoryModel).showId
                )

                actions.add(action)
            }
        }

        // Spreads the list as varargs; a null or fully skipped list still calls saveActions, with
        // zero arguments.
        repository.saveActions(*actions.toTypedArray<ChapterInfo?>())
    }

    fun observeReaderBook(bookId: String?): LiveData<StoryModel?>? {
        return repository.loadReaderBook(bookId) as LiveData<StoryModel?>
    }

    suspend fun submitInstreamRequest(instreamRequestModel: InstreamRequestModel?): Any? {
        return repository.requestInstreamAd(instreamRequestModel)
    }

    suspend fun sendVideoWatchAck(
        watchVideoAckRequest: WatchVideoAckRequest?,
        url: String?,
        mimeType: String?,
        workSpecId: String?,
        deliveryId: String?,
        pageUrl: String?,
        label: String?, sourceId: String?
    ): Any? {
        return repository.acknowledgeVideoWatch(
            watchVideoAckRequest,
            url,
            mimeType,
            workSpecId,
            deliveryId,
            pageUrl,
            label,
            sourceId
        )
    }

    /**
     * Synchronous counterpart to observeComicState: it returns ReaderDisplaySettings directly
     * instead of a LiveData.
     */
    fun getComicState(comicId: String?): ReaderDisplaySettings? {
        return repository.getComicState(comicId)
    }

    /**
     * All six address fields are forwarded in order; the cast to LiveData<BillingAddressModel?>
     * checks only the LiveData class, not the element type.
     */
    fun saveBillingAddress(
        orderId: String, addressLine1: String, addressLine2: String,
        pincode: String, city: String, state: String
    ): LiveData<BillingAddressModel?>? {
        return repository.saveBillingAddress(
            orderId,
            addressLine1,
            addressLine2,
            pincode,
            city,
            state
        ) as LiveData<BillingAddressModel?>
    }

    suspend fun submitWatchVideoAck(watchVideoAckRequest: WatchVideoAckRequest?): Any? {
        return repository.sendWatchVideoAck(watchVideoAckRequest)
    }

    fun observeLastReadFrame(chapterId: String?): LiveData<*>? {
        return repository.getChapterProgress(chapterId)
    }

    /**
     * Typed as LiveData<Void?>, so observers can only learn that an emission happened; any emitted
     * value can only be null.
     */
    fun reportRecordPost(postRecordReportData: PostRecordReportData): LiveData<Void?>? {
        return repository.reportRecord(postRecordReportData) as LiveData<Void?>
    }

    /**
     * Backed by repository.checkCarrierByNumber, with the number and the Network passed through.
     */
    fun sendOtpViaNetwork(mobileNumber: String, network: Network): LiveData<*>? {
        return repository.checkCarrierByNumber(mobileNumber, network)
    }

    fun observeLibraryComics(page: Int, contentType: String): LiveData<*>? {
        return repository.getLibraryComics(page, contentType)
    }

    fun deleteSearchEntry(id: String) {
        repository.deleteSearchEntry(id)
    }

    /**
     * Backed by repository.getCarrierInfo for the given Network.
     */
    fun observeNetworkState(network: Network): LiveData<*>? {
        return repository.getCarrierInfo(network)
    }

    fun observeLibraryFeed(page: Int, contentType: String): LiveData<*>? {
        return repository.getOfflineLibrary(page, contentType)
    }

    fun resumeSubscription(): LiveData<*>? {
        return repository.resumeSubscription()
    }

    /**
     * The message is forwarded as given; resumeSubscription above takes no arguments.
     */
    fun cancelSubscription(message: String): LiveData<*>? {
        return repository.cancelSubscription(message)
    }

    fun observeLibraryHeader(): LiveData<*>? {
        return repository.getLibraryHeader()
    }

    fun saveComicState(comicId: String?, latestState: String?, comicType: String?) {
        repository.saveComicState(comicId, latestState, comicType)
    }

    suspend fun fetchAppsFlyerGcd(appsFlyerId: String?): Any? {
        return repository.fetchAppsFlyerGcd(appsFlyerId)
    }

    fun logScreenView(
        uniqueTraceID: String, sourceId: String?,
        source: String?
    ) {
        repository.logTrace(uniqueTraceID, sourceId, source)
    }

    /**
     * Ten arguments go to the repository in declaration order, so reordering parameters here would
     * silently misplace values of the same type, such as the several String? fields.
     */
    fun saveReaderBook(
        bookId: String?, latestChapId: String?, latestSeqNo: Int,
        latestChapTitle: String?, episodeType: String?,
        preferenceType: String?, latestSubtitleId: Int?,
        latestAudioId: Int?, coverUrl: String?, latestComicTitle: String?
    ) {
        repository.saveReaderBook(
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

    fun observeLastUpdatedBook(): LiveData<String?>? {
        return repository.loadLastUpdatedBook() as LiveData<String?>
    }

    suspend fun loadAuthConfig(): Any? {
        return repository.loadAuthConfig()
    }

    /**
     * Backed by repository.updateReadProgress; completionPercentage travels as a String, not a
     * number.
     */
    fun saveEpisodeProgress(
        chapterId: String, isCompleted: Boolean, comicId: String,
        isUnlocked: Boolean, shouldBookmark: Boolean,
        position: Int, episodeType: String,
        completionPercentage: String, preferenceType: String
    ) {
        repository.updateReadProgress(
            chapterId,
            isCompleted,
            comicId,
            isUnlocked,
            shouldBookmark,
            position,
            episodeType,
            completionPercentage,
            preferenceType
        )
    }

    fun clearReaderBooks() {
        repository.clearReaderBooks()
    }

    fun observeNextRecommendedComic(comicId: String): LiveData<*>? {
        return repository.getNextRecommendedComic(comicId)
    }

    fun updateChapterState(
        chapterId: String, isCompleted: Boolean,
        source: String?
    ) {
        repository.updateChapterStatus(chapterId, isCompleted, source)
    }

    /**
     * The work is repository.clearSearchHistory, so this clears what that repository method clears
     * and nothing more.
     */
    fun clearAllData() {
        repository.clearSearchHistory()
    }

    /**
     * The cast to MutableList<StoryModel?> checks only that the result is a MutableList; its
     * elements are not checked, and a null result makes the cast throw.
     */
    fun getNonPreviewProgress(bookId: String?): MutableList<StoryModel?>? {
        return repository.getNonPreviewProgress(bookId) as MutableList<StoryModel?>
    }

    /**
     * Unlike saveEpisodeProgress, this carries an isPreview flag and no unlock or bookmark flags.
     */
    fun recordEpisodeProgress(
        chapterId: String?, position: Int,
        bookId: String, isCompleted: Boolean,
        isPreview: Boolean, episodeType: String,
        completionPercentage: String,
        preferenceType: String
    ) {
        repository.recordEpisodeProgress(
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

    fun saveShowList(listOfShows: List<*>) {
        repository.saveSchedule(listOfShows)
    }

    fun observeCategorySelectionFeed(enabled: Boolean): LiveData<*>? {
        return repository.getCategorySelectionFeed(enabled)
    }

    fun saveSearchHistory(searchModel: SearchModel) {
        repository.recordSearch(searchModel)
    }

    /**
     * The work is repository.clearReadingProgress; clearAllData above is the method that reaches
     * repository.clearSearchHistory.
     */
    fun clearSearchHistory() {
        repository.clearReadingProgress()
    }

    fun observeOrderStatus(orderId: String): LiveData<*>? {
        return repository.getOrderDetails(orderId)
    }

    /** Sends the device metadata for a caller such as "appsflyer", bracketed by trace events. */
    fun updateDeviceMeta(traceId: String, spanId: String?, caller: String, extra: String?) {
        repository.updateDeviceMeta(traceId, spanId, caller, extra)
    }

    /**
     * Builds the update model here, so callers supply only the props; the device id is read from
     * CommonLib at call time.
     */
    fun updateDeviceMetaData(
        props: DeviceMetaDataUpdateModel.Props,
        uniqueTraceID: String,
        id: String?,
        screenName: String,
        advertisingId: String?
    ) {
        val model = DeviceMetaDataUpdateModel(
            CommonLib.getDeviceId(), props = props
        )

        // The second argument is always true from this path.
        repository.updateDeviceMetaData(
            model,
            true,
            uniqueTraceID,
            id,
            screenName,
            advertisingId
        )
    }

    suspend fun fetchOAuthToken(
        couponCode: String?,
        schemeTypeId: String?,
        tagId: String?
    ): Any? {
        return repository.fetchOAuthToken(couponCode, schemeTypeId, tagId)
    }

    fun observeProfileLibraryFeed(profileUid: String, page: Int): LiveData<*>? {
        return repository.getProfileLibraryFeed(profileUid, page)
    }

    suspend fun submitFeedback(feedBackSubmitionRequest: FeedBackSubmitionRequest?): Any? {
        return repository.submitFeedback(feedBackSubmitionRequest)
    }

    fun getNetBankingBanks(orderId: String, txnToken: String): LiveData<*>? {
        return repository.getNetBankingBanks(orderId, txnToken)
    }

    /**
     * The declared return is non-null; the cast would throw if the repository returned null.
     */
    fun observePersonalisedNotification(): LiveData<PendingNotificationModel?> {
        return repository.getPersonalisedNotification() as LiveData<PendingNotificationModel?>
    }

    fun reportPost(postReportData: PostReportData): LiveData<Void?>? {
        return repository.reportPost(postReportData) as LiveData<Void?>
    }

    fun observePincodeDelivery(pincode: String): LiveData<*>? {
        return repository.getPincodeDetails(pincode)
    }

    fun observeRecommendedComics(
        comicId: String,
        pageName: String?,
        uniqueTraceID: String,
        screenName: String
    ): LiveData<*>? {
        return repository.getRecommendedComics(comicId, pageName, uniqueTraceID, screenName)
    }

    fun logOnboardingStep(
        source: String?, uniqueTraceID: String,
        position: String?, onboardingScreen: String
    ) {
        repository.logOnboardingTrace(source, uniqueTraceID, position, onboardingScreen)
    }

    suspend fun fetchComicDetails(comicDetailsRequest: FetchComicDetailsRequest?): Any? {
        return repository.fetchComicDetails(comicDetailsRequest)
    }

    fun observeComicPreview(bookId: String): LiveData<*>? {
        return repository.getComicPreview(bookId)
    }

    fun updateUnlockStatus() {
        repository.updateUnlockStatus()
    }

    suspend fun fetchComicEpisodes(
        comicEpisodesRequest: FetchComicEpisodesRequest?,
        comicId: String?,
        sourceId: String?,
        seriesId: String?
    ): Any? {
        return repository.fetchComicEpisodes(
            comicEpisodesRequest,
            comicId,
            sourceId,
            seriesId
        )
    }

    /**
     * Synchronous lookup; the result is null-typed, so callers must handle a missing preview.
     */
    fun findCompletedPreview(bookId: String?): ChapterProgressState? {
        return repository.findCompletedPreview(bookId)
    }

    fun markAllAutoPlayed() {
        repository.markAllAutoPlayed()
    }

    fun observeOnboardingBook(
        bookId: String,
        sourcePage: String,
        uniqueTraceID: String,
        sourceName: String?,
        onboardingScreen: String
    ): LiveData<BookModel?> {
        return repository
            .getOnboardingBook(
                bookId,
                sourcePage,
                uniqueTraceID,
                sourceName,
                onboardingScreen
            ) as LiveData<BookModel?>
    }

    fun observeProgress(bookId: String?, chapterId: String?): LiveData<*> {
        return repository.loadProgress(bookId, chapterId)
    }

    /**
     * Calls repository.saveEpisodeProgress, while this class's saveEpisodeProgress calls
     * repository.updateReadProgress; the two names are swapped between layers.
     */
    fun updateReadingProgress(
        chapterId: String?,
        position: Int,
        comicId: String?,
        episodeType: String,
        completionPercentage: String
    ) {
        repository.saveEpisodeProgress(chapterId, position, comicId, episodeType, completionPercentage)
    }

    fun observeExploreFeed(): LiveData<*>? {
        return repository.getExploreFeed()
    }

    /**
     * Backed by repository.findProgress for the comic and chapter pair, returned synchronously.
     */
    fun getChapterDetails(comicId: String?, chapterId: String?): ChapterProgressState? {
        return repository.findProgress(comicId, chapterId)
    }

    /**
     * Suspend, whereas saveLatestSubtitleId below is a plain call, so the two cannot be swapped at
     * a call site without changing coroutine context.
     */
    suspend fun saveLatestAudioId(
        bookId: String?,
        latestAudioId: Int?
    ) {
        repository.saveLatestAudioId(bookId, latestAudioId)
    }

    fun observeOnboardingPage(
        uniqueTraceID: String,
        title: String?,
        onboardingScreen: String
    ): LiveData<*>? {
        return repository.getStoryOnboarding(uniqueTraceID, title, onboardingScreen)
    }

    fun getProgressByBook(bookId: String?): List<*>? {
        return repository.getProgressByBook(bookId)
    }

    fun saveLatestSubtitleId(bookId: String?, latestSubtitleId: Int?) {
        repository.saveLatestSubtitleId(bookId, latestSubtitleId)
    }

    fun observeLaunchConfig(): LiveData<*> {
        return repository.getLaunchConfig()
    }

    suspend fun fetchRecommendations(request: RecommendationFeedRequest?): Any? {
        return repository.fetchRecommendations(request)
    }

    fun saveComicTooltipState(comicId: String?, tooltipState: String?) {
        repository.saveComicTooltipState(comicId, tooltipState)
    }

    /**
     * Same repository method as observeSearchSuggestions, but with a non-null query and no null
     * guard.
     */
    fun searchContent(query: String): LiveData<*>? {
        return repository.searchContent(query)
    }

    suspend fun fetchOrderedIncentAssets(placementType: String?): Any? {
        return repository.fetchOrderedIncentAssets()
    }

    /**
     * Defaults let callers pass only the trace id; screenName defaults to an empty string while
     * the other optional values default to null.
     */
    fun logScreenEvent(
        uniqueTraceID: String,
        sourcePage: String? = null,
        screenName: String = "",
        otherData: String? = null,
        targetId: String? = null
    ) {
        repository.logScreenTrace(
            uniqueTraceID,
            sourcePage,
            screenName,
            otherData,
            targetId
        )
    }

    /**
     * Backed by repository.createSubscriptionOrder; all twelve arguments go through unchanged, and
     * amount is a Double.
     */
    fun purchasePlan(
        schemeId: String?, planId: String, amount: Double,
        preferredGateway: String, currencyCode: String, postalCode: String,
        locationCode: String?, appVersion: String?, billingAddressModel: BillingAddressModel?,
        journey: String?, tag: String?, enabled: Boolean?
    ): LiveData<*>? {
        return repository.createSubscriptionOrder(
            schemeId,
            planId,
            amount,
            preferredGateway,
            currencyCode,
            postalCode,
            locationCode,
            appVersion,
            billingAddressModel,
            journey,
            tag,
            enabled
        )
    }

    fun observeMoreLikeThis(
        comicId: String?,
        placementType: String?,
        pageNo: Int,
        pageSize: Int
    ): LiveData<*>? {
        return repository.getMoreLikeThis(comicId, placementType, pageNo, pageSize)
    }

    /**
     * Backed by repository.createPaymentOrder; orderId may be null while enabled is required.
     */
    fun createSubscription(
        planId: String,
        amount: Double,
        orderId: String?,
        enabled: Boolean
    ): LiveData<*>? {
        return repository.createPaymentOrder(planId, amount, orderId, enabled)
    }

    fun getDeepLinkData(url: String): LiveData<*>? {
        return repository.getPageByUrl(url)
    }

    fun logChapterPreference(chapterId: String, comicId: String, epType: String, preferenceType: String) {
        repository.saveChapterPreference(chapterId, comicId, epType, preferenceType)
    }

    suspend fun syncPlayerConfig() {
        repository.syncPlayerConfig()
    }

    fun observeUserReferrals(): LiveData<*>? {
        return repository.getUserReferrals()
    }

    /**
     * Sends only the request; updateLanguagePreference near the top also passes a language string,
     * to a different repository method.
     */
    suspend fun syncLanguagePreference(request: UpdateLanguagePreferenceRequest?) {
        repository.updateLanguagePreference(request)
    }

    fun observePlaylist(playlistRequest: PlaylistRequest): LiveData<*> {
        return repository.getPlaylist(playlistRequest)
    }

    fun observeReportingCategories(
        comicId: String?, episodeId: String?
    ): LiveData<*>? {
        return repository.getReportingCategories(comicId, episodeId)
    }

    fun logOnboardingAction(
        sourcePage: String?, uniqueTraceID: String,
        componentName: String?, onboardingScreen: String
    ) {
        repository.logOnboardingEvent(sourcePage, uniqueTraceID, componentName, onboardingScreen)
    }

    suspend fun fetchTrueCallerProfile(accessToken: String?): Any? {
        return repository.fetchTrueCallerProfile(accessToken)
    }

    /**
     * Backed by repository.refreshRewardedAd, so each call asks the repository to refresh rather
     * than read a stored config.
     */
    suspend fun fetchRewardedAdConfig(): Any? {
        return repository.refreshRewardedAd()
    }

    /**
     * The payload may be null and is forwarded as is; the result comes back untyped.
     */
    suspend fun sendReferralInvite(invitePayload: UserReferralInviteRequest?): Any? {
        return repository.sendReferralInvite(invitePayload)
    }
}

/** The name the player screens use for this use case. */
typealias ContentUseCases = ProfileUseCase
