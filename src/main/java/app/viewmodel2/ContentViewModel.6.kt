package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ContentApiService
import app.share.ConnectivityHelper
import app.share.isNotEmpty
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.FetchCommentsRequest
import com.prinelix.novel.app.models.NetworkResponse
import com.prinelix.novel.app.models.PagenatedUserModelWrapper
import com.prinelix.novel.app.models.UserReferralsModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.toNetworkFailure
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class ContentViewModel(
    private val getFireBaseEventUseCase: FirebaseEventUseCase,
    private val remoteConfig: FirebaseRemoteConfig,
    private val contentApiService: ContentApiService,
    private val computeScope: CoroutineDispatcher,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val dispatcher: CoroutineDispatcher
) :
    BaseRepository() {

    fun fetchUserPage(
        uId: String,
        action: String,
        page: Int
    ): LiveData<PagenatedUserModelWrapper> {
        val result = MutableLiveData<PagenatedUserModelWrapper>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response =
                contentApiService.getUserActions(
                    uId,
                    action,
                    page
                )
            // On an unsuccessful response, the returned LiveData never receives a value.
            if (response.isSuccessful) {
                val body = response.body()
                withContext(computeScope) {
                    result.value = body
                }
            }
        }
        return result
    }

    fun fetchConfigWithTrace(
        updateLiveData: MutableLiveData<Boolean?>,
        uniqueTraceID: String,
        spanId: String?,
        screenName: String,
    ) {
        val context = RadioLyApplication.appContext
        // When offline, null is posted at once. No trace event is logged and no request is made.
        if (!ConnectivityHelper.getInstance(context).isConnected()) {
            updateLiveData.postValue(null)
            return
        }

        val requestParams = mutableMapOf<String, String>()
        // A null spanId is logged as the string "null".
        requestParams["span_id"] = spanId.toString()
        requestParams["trace_id"] = uniqueTraceID.toString()
        requestParams["api_name"] = "user_api/get_config"
        requestParams["event_type"] = "api_request"
        requestParams["request_time"] = System.currentTimeMillis().toString()
        getFireBaseEventUseCase.logEvent("trace_start", requestParams, "screen_name" to screenName)

        // If the request throws, this handler posts null. In that case the launch body stops
        // early, so AppConfig.isEnabled is not set.
        CoroutineScope(dispatcher + CoroutineExceptionHandler { _, _ ->
            updateLiveData.postValue(null)
        }).launch {
            // A timeout of 0 or less runs the call with no limit.
            val timeout = remoteConfig.getLong("app_not_opening_fix_timeout_v2")
            //if timeout is 0 it means no timeout
            val response = if (timeout > 0) {
                // The remote config value is in minutes, so 2 gives 120000 ms. If the call takes
                // longer, the result is null and the else branch posts null.
                withTimeoutOrNull(TimeUnit.MINUTES.toMillis(timeout)) {
                    contentApiService.getAuthConfig(
                        auth = uniqueTraceID,
                        spanId = spanId,
                        screenName = screenName
                    )
                }
            } else {
                contentApiService.getAuthConfig(
                    auth = uniqueTraceID,
                    spanId = spanId,
                    screenName = screenName
                )
            }
            // The trace_end event is logged only for successful responses. A timeout or an error
            // code leaves the trace with no end event.
            if (response != null && response.isSuccessful) {
                val responseParams = mutableMapOf<String, String>()
                responseParams["span_id"] = spanId.toString()
                responseParams["trace_id"] = uniqueTraceID.toString()
                responseParams["api_name"] = "user_api/get_config"
                responseParams["event_type"] = "api_response"
                responseParams["response_code"] = response.code().toString()
                responseParams["request_time"] = System.currentTimeMillis().toString()
                getFireBaseEventUseCase.logEvent("trace_end", responseParams, "screen_name" to screenName)
                val body = response.body()
                saveConfigFor(body)
                applyAuthConfigFor(body)
                updateLiveData.postValue(true)
            } else {
                updateLiveData.postValue(null)
            }
            // This runs after a success, a failed response or a timeout, but not when the request
            // throws.
            AppConfig.isEnabled = true
        }

    }

    suspend fun fetchUserReferrals(): UserReferralsModel? {
        // An empty uid returns null without making a request.
        if (isNotEmpty(CommonLib.getUid())) {
            val response = contentApiService.getUserReferrals(
                CommonLib.getUid(),
            )

            // Both an unsuccessful response and an empty body give null.
            return if (response.isSuccessful && response.body() != null) {
                val body = response.body()
                body as UserReferralsModel
                body
            } else null
        }
        return null
    }

    suspend fun fetchComments(request: FetchCommentsRequest): NetworkResponse<Any> = try {
        val response = contentApiService.getComicComments(
            episodeId = request.episodeId,
            entityType = request.entityType,
            commentsOrder = false,
            ptr = request.nextPtr,
            eventName = "",
            commentReset = false
        )
        // A status of 1 is the only success. A null response gives a null status, which becomes a
        // Failure.
        val (status, body) = response?.getStatus() to response
        when (status) {
            // A status of 1 with a null body is still reported as a Failure.
            1 -> body?.let { NetworkResponse.Success(it) }
                ?: NetworkResponse.Failure(status)

            else -> NetworkResponse.Failure(status)
        }
    } catch (e: Exception) {
        // Exceptions become a NetworkResponse failure instead of reaching the caller.
        e.toNetworkFailure()
    }

    /**
     * Any exception gives null, so callers cannot tell a thrown error from other null results.
     */
    suspend fun fetchItemByIdAndType(id: Int?, type: String?) =
        try {
            contentApiService.getWalletPlans(
                id = id,
                type = type
            )
        } catch (e: Exception) {
            null
        }

    fun fetchProfile(type: Int, profileUid: String): LiveData<Any> {
        val result = MutableLiveData<Any>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = contentApiService.getProfileFeed(
                ptr = type,
                uid = profileUid,
            )

            // Unlike fetchUserPage, a failed response sets null, so observers always receive a
            // result.
            if (response.isSuccessful) {
                withContext(computeScope) {
                    result.value = response.body()
                }
            } else {
                withContext(computeScope) {
                    result.value = null
                }
            }
        }
        return result
    }

    suspend fun fetchBaseResponseById(id: Int) = try {
        contentApiService.getCoinPurchaseTransactions(
            ptr = id
        )
    } catch (e: Exception) {
        null
    }

    suspend fun fetchUserConfig(first: String?, second: String?, third: String?, refresh : Boolean) =
        try {
            contentApiService.getSheetConfig(
                entityType = first ?: "",
                entityId = second,
                wrapperType = third,
                forceRefresh = refresh
            )
        } catch (e: Exception) {
            null
        }

    suspend fun fetchStatusById(id: Int) = try {
        contentApiService.getCoinUsageTransactions(
            ptr = id
        )
    } catch (e: Exception) {
        null
    }
}
