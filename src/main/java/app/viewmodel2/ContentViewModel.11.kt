package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.app.mobile.exceptions.CoroutinesIOException
import com.prinelix.novel.app.models.InstreamAdModel
import com.prinelix.novel.app.models.InstreamRequestModel
import com.prinelix.novel.app.models.LibraryFeedModel
import com.prinelix.novel.app.models.NetworkResponse
import com.prinelix.novel.app.models.PostRecordReportData
import com.prinelix.novel.app.payments.models.ProcessTransactionCODPostRequestBody
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.RetryHelper
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.network.exceptions.ApiCallFailException
import com.prinelix.novel.app.shared.toNetworkFailure
import app.share.orFalse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.network.ContentApiService
import app.network.PaytmApi
import app.network.PincodeApi
import app.network.TrueCallerAuthApi
import java.util.concurrent.TimeUnit

class ContentViewModel(
    private val apiService: ContentApiService,
    private val localStore: TrueCallerAuthApi,
    private val feedRepository: PaytmApi,
    private val contentRepository: PincodeApi,
    private val appConfig: LocalDataSource,
    private val remoteConfig: FirebaseRemoteConfig,
    private val useCase: FirebaseEventUseCase
) : BaseRepository() {

    private lateinit var exceptionHandler : CoroutineExceptionHandler
    private lateinit var dispatcher : CoroutineDispatcher

    /**
     * Returns the ad only when the call reports success. Both a failed response and a thrown
     * exception give null, so callers cannot tell them apart; only the exception is recorded to
     * Crashlytics.
     */
    suspend fun prefetchInStreamAd(model: InstreamRequestModel): InstreamAdModel? {
        try {
            val response = apiService.getInstreamAd(
                model.source.toString(),
                model.comicId.toString(),
                model.episodeId.toString(),
                model.naturalSequenceNumber
            )
            if (response.e()) {
                return response.a()
            }
            return null
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                CoroutinesIOException("DefaultDataSource.prefetchInStreamAd", e)
            )
            return null
        }
    }

    suspend fun fetchStatusResult(): NetworkResponse<Any> {
        return try {
            val response = apiService.getStatusResult()
            // A status of 1 marks a successful call
            if (response.status == 1 && response.result != null) {
                NetworkResponse.Success(response.result!!)
            } else {
                // A status of 1 with a null result also lands here, carrying status 1 as the
                // failure code.
                NetworkResponse.Failure(code = response.status)
            }
        } catch (e: Exception) {
            e.toNetworkFailure()
        }
    }

    fun processCodOrder(
        orderId: String, addressLine1: String, addressLine2: String,
        pincode: String, city: String, state: String
    ): LiveData<Boolean> {
        val codOrderResponseMld = MutableLiveData<Boolean>()
        // Each call builds a new scope from the lateinit dispatcher and exceptionHandler. Both
        // must be assigned before this runs, or the access throws.
        val coroutineScope = CoroutineScope(dispatcher+exceptionHandler)
        val requestBody =  ProcessTransactionCODPostRequestBody(
            orderId, addressLine1, addressLine2, pincode, city, state
        )
        coroutineScope.launch {
            val response = apiService.postCashOnDelivery(requestBody)
            // postValue may be called from any thread. The returned LiveData holds no value until
            // the request finishes.
            if(response.e()) codOrderResponseMld.postValue(true)
            else{
                codOrderResponseMld.postValue(false)
            }
        }
        return codOrderResponseMld
    }

    fun getLibraryFeed(profileUid: String, page: Int): LiveData<LibraryFeedModel?> {
        val feedMLD = MutableLiveData<LibraryFeedModel?>()
        val coroutineScope = CoroutineScope(dispatcher+exceptionHandler)
        coroutineScope.launch {
            val response = apiService.getLibraryFeed(profileUid, page)
            if(response.e()) {
                val fetchedFeed = response.a()
                // Assigning value directly is only allowed on the main thread, unlike postValue,
                // so this write is switched onto dispatcher.
                withContext(dispatcher) {
                    feedMLD.value = fetchedFeed
                }
            } else withContext(dispatcher) {
                feedMLD.value = null
            }
        }
        return feedMLD
    }

    fun postRecordReport(postRecordReportData: PostRecordReportData): LiveData<Any?> {
        val postRecordReportResponseLiveData =
            MutableLiveData<Any?>()
        val coroutineScope = CoroutineScope(dispatcher+exceptionHandler)
        coroutineScope.launch {
            val postRecordReport = apiService.recordReportType(postRecordReportData)
            if(postRecordReport.e()) postRecordReportResponseLiveData.postValue(
                postRecordReport.a()
            )
            else postRecordReportResponseLiveData.postValue(null)
        }

        return postRecordReportResponseLiveData
    }

    /**
     * Emits the personalised notification response, or null when the call is not successful.
     */
    fun fetchAppStatus(): LiveData<Any?>
    {
        val appStatusResponseLiveData = MutableLiveData<Any?>()
        val coroutineScope = CoroutineScope(dispatcher+exceptionHandler)
        coroutineScope.launch {
            val pendingNotificationResponse =
                apiService.getPersonalisedNotification()
            if (pendingNotificationResponse.e()) {
                withContext(dispatcher) {
                    appStatusResponseLiveData.value = pendingNotificationResponse.a()
                }
            } else {
                withContext(dispatcher) {
                    appStatusResponseLiveData.value = null
                }
            }
        }
        return appStatusResponseLiveData
    }

    fun resumeSubscription(): LiveData<Boolean>
    {
        val resumeSubscriptionResponseLiveData = MutableLiveData<Boolean>()
        val coroutineScope = CoroutineScope(dispatcher+exceptionHandler)
        coroutineScope.launch {
            val subscriptionResponse = apiService.resumeSubscription()
            if (subscriptionResponse.e()) {
                withContext(dispatcher) {
                    resumeSubscriptionResponseLiveData.value = true
                }
            } else {
                withContext(dispatcher) {
                    resumeSubscriptionResponseLiveData.value = false
                }
                // Recorded only on the failure path, after false has been emitted. The message
                // includes the current uid.
                FirebaseCrashlytics.getInstance().recordException(
                    ApiCallFailException(
                        "payment/resume_subscription response null for ${CommonLib.getUid3()}",
                        null
                    )
                )
            }
        }

        return resumeSubscriptionResponseLiveData
    }

    suspend fun fetchAppNotOpeningFix(): NetworkResponse<Any> {
        return try {
            // A positive value bounds the call by a timeout, so 5 gives withTimeout(5000) ms. Zero
            // or a negative value uses the retry helper with no timeout.
            val timeoutSeconds = remoteConfig.getLong("app_not_opening_fix_timeout_v2")

            val response = if (timeoutSeconds > 0) {
                // On expiry this throws TimeoutCancellationException, which the outer catch turns
                // into a Failure holding that exception.
                withTimeout(TimeUnit.SECONDS.toMillis(timeoutSeconds)) {
                    apiService.getAppNotOpeningFix()
                }
            } else {
                RetryHelper.retryWithDefaults {
                    apiService.getAppNotOpeningFix()
                }
            }

            // Exceptions while reading the response go through toNetworkFailure. Exceptions from
            // the call itself or the timeout use the outer catch instead.
            try {
                // Success needs all three: e() true, b() equal to 200, and a non-null result.
                // Otherwise the failure keeps b() as its code and the body message.
                if (response?.e().orFalse() && response != null && response.b() == 200 && response.a()?.result != null) {
                    NetworkResponse.Success(response.a()?.result!!)
                } else {
                    NetworkResponse.Failure(
                        code = response?.b(),
                        errMsg = response?.a()?.message
                    )
                }
            } catch (e: Exception) {
                e.toNetworkFailure()
            }

        } catch (e: Exception) {
            NetworkResponse.Failure(exception = e)
        }
    }
}
