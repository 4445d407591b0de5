package app.viewmodel2

import android.net.Network
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.DrmKeyHolder
import app.config.UserPrefs
import app.network.ContentApiService
import app.network.IpLocaleApi
import app.network.PaytmApi
import app.network.PincodeApi
import app.network.TrueCallerAuthApi
import app.share.isNotNull
import app.share.nullToEmpty
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.models.FeedBackSubmitionRequest
import com.prinelix.novel.app.models.PostReportData
import com.prinelix.novel.app.models.RecommendationFeedRequest
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import java.util.LinkedHashMap
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.prinelix.novel.app.common.base.BaseViewModel

class ContentViewModel @Inject constructor(
    private val apiService: ContentApiService,
    private val localStore: TrueCallerAuthApi,
    private val bookRepository: IpLocaleApi,
    private val feedRepository: PaytmApi,
    private val contentRepository: PincodeApi,
    private val appConfig: LocalDataSource,
    private val remoteConfig: FirebaseRemoteConfig,
    private val useCase: FirebaseEventUseCase,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val dispatcher: CoroutineDispatcher
)
    : BaseViewModel(){


    /**
     * Any exception is logged and turned into null, so callers must treat null as a failed
     * submission.
     */
    suspend fun submitFeedback(feedbackRequest: FeedBackSubmitionRequest): BaseResponse? {
        return try {
            apiService.submitFeedbackPopup(feedbackRequest)
        } catch (e: Exception) {
            logApiFailure("submit feedback api is failed", e)
            null
        }
    }

    suspend fun watchVideoAck(
        request: WatchVideoAckRequest,
        bookId: String,
        episodeId: String,
        adSource: String?,
        clickSource: String?,
        cancelSource: String?,
        type: String?,
        adId: String,
    ): BaseResponse? {
        // Exceptions are swallowed without logging, and null means the postback did not go
        // through.
        return try {
            apiService.postVideoIncentPostback(
                clientAsset = request.clientAsset,
                clientAssetAction = request.clientAssetAction,
                clientActionType = request.actionType,
                coinsOffered = request.coinsOffered,
                blockReward = request.blockReward ?: false,
                bookId = bookId,
                episodeId = episodeId,
                ctaSource = adSource ?: request.ctaSource.nullToEmpty(),
                tab = clickSource.nullToEmpty(),
                type = cancelSource.nullToEmpty(),
                providerNetwork = type.nullToEmpty(),
                // Logged-in users are identified by uid, others fall back to the shared value
                applicationId = if (CommonLib.isLoggedIn()) CommonLib.getUid3() else SharedState.languageCode,
                adId = adId
            )
        } catch (e: Exception) {
            null
        }
    }

    fun getRecommendedComics(comicId: String, spanId: String?, uniqueTraceID: String, screenName: String): LiveData<Any?> {
        val result = MutableLiveData<Any?>()
        val spanParams: MutableMap<String, String> = LinkedHashMap()
        // A null spanId is sent as the literal string "null" here and in the end event.
        spanParams["span_id"] = spanId.toString()
        spanParams["trace_id"] = uniqueTraceID.toString()
        spanParams["api_name"] = "feed_api/recommended_comics"
        spanParams["event_type"] = "api_request"
        // This is the send time. The end event reuses the same key for the time the response
        // arrived.
        spanParams["request_time"] = System.currentTimeMillis().toString()
        useCase.trackMapEvent("trace_start", spanParams, "screen_name" to screenName)
        // Runs on a standalone scope built from the injected dispatcher and handler. Any exception
        // goes to exceptionHandler, and the returned LiveData then never receives a value.
        CoroutineScope(dispatcher.plus(exceptionHandler)).launch {
                val unionId = DrmKeyHolder.getUnionId()
                val kek = DrmKeyHolder.getKek()
                val h265Supported = DrmKeyHolder.isH265HardwareSupported()
                val response = apiService.getRecommendedComics(
                    comicId = comicId,
                    source = "reel_player",
                    unionId = unionId,
                    kek = kek,
                    h265Supported = h265Supported,
                    traceId = uniqueTraceID,
                    spanId = spanId,
                    screenName = screenName
                )
                // trace_end is only logged for successful responses, so failed calls leave the
                // trace without an end event.
                if (response.isSuccessful) {
                    val endParams = LinkedHashMap<String, String>()
                    endParams["span_id"] = spanId.toString()
                    endParams["trace_id"] = uniqueTraceID.toString()
                    endParams["api_name"] = "feed_api/recommended_comics"
                    endParams["event_type"] = "api_response"
                    endParams["response_code"] = response.code().toString()
                    endParams["request_time"] = System.currentTimeMillis().toString()
                    useCase.trackMapEvent("trace_end", endParams, "screen_name" to screenName)

                    // A successful response with a missing body or result posts nothing, so
                    // observers keep waiting.
                    if (response.body().isNotNull() && response.body()?.result.isNotNull()) {
                        withContext(dispatcher, RecommendationResultCoroutine(result, response))
                    }
                } else {
                    // Non-success responses go through ClearValueCoroutine instead of the result
                    // path.
                    withContext(dispatcher, ClearValueCoroutine(result))
                }
            }
        return result
    }


    fun reportPost(postReportData: PostReportData): LiveData<Any?> {
        val result = MutableLiveData<Any?>()
        CoroutineScope(dispatcher.plus(exceptionHandler)).launch { val response = apiService.reportContent(postReportData)
            if (response.isSuccessful) {
                // postValue is used because this runs on the background dispatcher. A posted null
                // means a non-success response.
                result.postValue(response.body())
            } else {
                result.postValue(null)
            }
        }
        return result
    }

    suspend fun sendWatchVideoAck(request: WatchVideoAckRequest): BaseResponse? {
        return try {
            apiService.createWatchReward(request)
        } catch (e: Exception) {
            null
        }
    }

    fun fetchComicPreview(bookId: String): LiveData<Any?> {
        val result = MutableLiveData<Any?>()
        // bookId is inserted as-is, so "42" gives "content_api/comics/42/preview".
        val url = "content_api/comics/$bookId/preview"
        CoroutineScope(dispatcher.plus(exceptionHandler)).launch { val response = apiService.getPreviewByUrl(url = url)
            if (response.isSuccessful) {
                result.postValue(response.body())
            } else {
                result.postValue(null)
            }
        }
        return result
    }

    fun requestMobileVerification(mobileNumber: String, network: Network): LiveData<Any?> {
        val responseLiveData = MutableLiveData<Any?>()
        CoroutineScope(dispatcher.plus(exceptionHandler)).launch(block = IdVerificationRunner(network, mobileNumber, this, responseLiveData))
        return responseLiveData
    }

    suspend fun fetchRecommendationFeed(request: RecommendationFeedRequest): BaseResponse? {
        return try {
            // The comic id is passed as the source, and the placement type is sent by its value.
            apiService.getFeedRecommendations(
                source = request.comicId,
                pageType = request.placementType.value,
                pageNumber = request.pageNo,
                limit = request.pageSize
            )
        } catch (e: Exception) {
            null
        }
    }

    fun logOnboardingTrace(name: String?, uniqueTraceID: String, deviceId: String?, onboardingScreen: String) {
        // Once install info has been recorded as sent, the onboarding trace is skipped entirely.
        if (!CommonLib.hasSentInstallInfo()) {
            CoroutineScope(dispatcher.plus(exceptionHandler)).launch(block = InstallTrackingSender(name, deviceId, uniqueTraceID, this, onboardingScreen))
        }
    }

    fun startSession(network: Network): LiveData<Any?> {
        // Every new session gets a fresh random id
        val sessionId = UUID.randomUUID().toString()
        // This overwrites the stored deviceId on every call. It is written before the launch, so
        // the new value is already in place when the coroutine starts.
        UserPrefs.deviceId = sessionId

        val responseLiveData = MutableLiveData<Any?>()
        CoroutineScope(dispatcher.plus(exceptionHandler)).launch(block = BureauVerifyCoroutine(network, this, responseLiveData))
        return responseLiveData
    }

    suspend fun fetchComicEpisodes(url: String): BaseResponse? {
        return try {
            apiService.getPlayerFeedByUrl(url)
        } catch (e: Exception) {
            null
        }
    }

}
