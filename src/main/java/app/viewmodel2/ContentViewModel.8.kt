package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.DrmKeyHolder
import app.network.ContentApiService
import app.network.PaytmApi
import app.network.PincodeApi
import app.network.TrueCallerAuthApi
import com.prinelix.novel.app.folioreader.model.ContinueWritingResponse
import com.prinelix.novel.app.models.FetchComicEpisodesRequest
import com.prinelix.novel.app.models.NetworkResponse
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.InputValidator
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.toNetworkFailure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Each method that returns LiveData starts its own CoroutineScope on the injected dispatcher and
 * returns right away, and a value is posted later. If a launched coroutine throws,
 * exceptionHandler receives the exception and the LiveData gets no value.
 */
class ContentViewModel(
    private val apiService: ContentApiService,
    private val localStore: TrueCallerAuthApi,
    private val feedRepository: PaytmApi,
    private val contentRepository: PincodeApi,
    private val appConfig: LocalDataSource,
    private val remoteConfig: FirebaseRemoteConfig,
    private val useCase: FirebaseEventUseCase,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val dispatcher: CoroutineDispatcher
) : BaseRepository() {

    suspend fun fetchComicEpisodes(
        request: FetchComicEpisodesRequest,
        spanId: String,
        traceId: String,
        screenName: String
    ): NetworkResponse<*> {
        // trace_start is logged before the request. api_name is the path template, not the
        // resolved comic id, so events group by endpoint.
        useCase.trackWithMapEventsAndSources(
            "trace_start",
            mapOf(
                "span_id" to spanId,
                "trace_id" to traceId,
                "api_name" to "content_api/comics/{comicId}/episodes",
                "event_type" to "api_request",
                "request_time" to System.currentTimeMillis().toString()
            ),
            "screen_name" to screenName
        )
        // Any exception from the request is turned into a NetworkResponse via toNetworkFailure, so
        // network errors return a Failure instead of throwing.
        val response = try {
            val res = apiService.getComicEpisodes(
                comicId = request.comicId,
                currentPtr = request.currentPtr,
                unionInfo = request.unionInfo ?: "",
                drmKEK = request.drmKEK ?: "",
                device = DrmKeyHolder.drmSecurityLevel,
                codecSupport = DrmKeyHolder.isH265HardwareSupported(),
                withRead = request.withRead,
                traceId = traceId,
                spanId = spanId,
                screenName = screenName
            )
            val body = res.body()
            // The result is Success only when both the check and a non-null value hold, and
            // Failure otherwise.
            if (res.isSuccessful() && body != null) NetworkResponse.Success(body) else NetworkResponse.Failure(res.code())
        } catch (e: Exception) {
            e.toNetworkFailure()
        }
        // trace_end is logged only for Success, so a failed call leaves a trace_start with no
        // matching end. That is why response_code is fixed at "200", and request_time here holds
        // the time the response was handled.
        if (response is NetworkResponse.Success) {
            useCase.trackWithMapEventsAndSources(
                "trace_end",
                mapOf(
                    "span_id" to spanId,
                    "trace_id" to traceId,
                    "api_name" to "content_api/comics/{comicId}/episodes",
                    "event_type" to "api_response",
                    "response_code" to "200",
                    "request_time" to System.currentTimeMillis().toString()
                ),
                "screen_name" to screenName
            )
        }
        return response
    }

    fun startPayment(orderId: String, txnToken: String, paymentMode: String, vpaId: String): LiveData<Any?> {
        val response_ua = MutableLiveData<Any?>()
        val deviceId = InputValidator.instance.getDeviceId();
        val scope = CoroutineScope( this.dispatcher + exceptionHandler)
        scope.launch {
            ProcessUpiCollectTransaction(txnToken, deviceId, orderId, paymentMode, vpaId, this@ContentViewModel, response_ua) // update LiveData Values according to req
        }
        // The returned LiveData is empty at first. ProcessUpiCollectTransaction fills it once the
        // launched coroutine runs.
        return response_ua // immediately return live data.
    }


    /**
     * This returns null when the check fails. exceptionHandler only acts on launched root
     * coroutines, so an exception thrown inside withContext still reaches the caller.
     */
    suspend fun fetchContinueWriting(): ContinueWritingResponse? = withContext(dispatcher + exceptionHandler) {
        val res = apiService.getContinueWritingDetails()

        if (res.isSuccessful() && res.body() != null) {
            res.body()!!
        } else {
            null
        }
    }

    fun fetchTransactionStatus(orderId: String, txnToken: String): LiveData<Any?> {
        val deviceId = InputValidator.instance.getDeviceId()
        val response_ua = MutableLiveData<Any?>()

        val scope = CoroutineScope(dispatcher + exceptionHandler)
        scope.launch {
            WalletTransactionCoroutine(txnToken, deviceId, orderId, this@ContentViewModel, response_ua)
        }
        return response_ua
    }

    fun getMoreDetails(bookId: String,isDirectPlay : Boolean,isCardDetails : Boolean): LiveData<Any?> {
        val bookData = MutableLiveData<Any?>()
        // with_stats and with_creator are always true. caller_uid is read each time this method is
        // called.
        val url =
            "content_api/comics/${bookId}/get_more_details?with_stats=${true}&with_creator=${true}&caller_uid=${CommonLib.getUid3()}&is_direct_play=$isDirectPlay&is_card_details=$isCardDetails"
        val scope = CoroutineScope(dispatcher + exceptionHandler)
        scope.launch {
            val more_details = apiService.getBookByUrl(url)
            // postValue can be called from the dispatcher's thread. A null is posted on failure,
            // so observers receive a value either way.
            if (more_details.isSuccessful()) {
                bookData.postValue(more_details.body())
            } else {
                bookData.postValue(null)
            }
        }
        return bookData
    }

    fun sendOtp(orderId: String, txnToken: String, mobileNumber: String): LiveData<Any?> {
        val deviceId = InputValidator.instance.getDeviceId()
        val response_ua = MutableLiveData<Any?>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            SendOtpCoroutine(txnToken, mobileNumber, this@ContentViewModel, deviceId, orderId, response_ua)
        }
        return response_ua
    }

    fun getModule(moduleId: String): LiveData<Any?> {
        val moduleData = MutableLiveData<Any?>()
        val scope = CoroutineScope(dispatcher + exceptionHandler)
        scope.launch {


            val feedResponse = apiService.getCategoryFeed(moduleId)
            if (feedResponse.isSuccessful()) {
                withContext(dispatcher) {
                    OnboardingFeedSetter(feedResponse, moduleData) // update LiveData Values according to req
                }
            } else {
                withContext(dispatcher) {
                    OnboardingFeedClearer(moduleData)
                }
            }
        }
        return moduleData
    }

    fun createOrder(orderId: String,coinCount:Int?, price: String, planId: String, status: String, isUpgrade: Boolean?): LiveData<Any?> {
        val orderData = MutableLiveData<Any?>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val feedResponse = apiService.getTransactionStatus(orderId, price, planId, status,isUpgrade)
            if (feedResponse.isSuccessful()) {
                withContext(dispatcher) {
                    TransactionStatusUpdater(feedResponse, orderData,coinCount) // update LiveData Values according to req
                }
            } else {
                withContext(dispatcher) {
                    TransactionStatusClearer(orderData)
                }
            }
        }

        return orderData
    }

    /**
     * Any exception is logged and turned into null, so callers must handle a null result.
     */
    suspend fun getFeedbackDialogData(): Any? {
        return try {
            apiService.getFeedbackPopupDialog()
        } catch (e: Exception) {
            logApiFailure("get feedback dialog data is failed",e)
            null
        }
    }

    fun verifyOtp(orderId: String, txnToken: String, otp: String): LiveData<Any?> {
        val deviceId = InputValidator.instance.getDeviceId()
        val response_ua = MutableLiveData<Any?>()

        val scope = CoroutineScope(dispatcher + exceptionHandler)
        scope.launch {
            OtpValidate(txnToken, otp, this@ContentViewModel, deviceId, orderId, response_ua)
        }
        return response_ua
    }

    fun fetchUserDetails(): LiveData<Any?> {
        val response_ua = MutableLiveData<Any?>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val res = apiService.getUserResponse()
            // Unlike the other fetches, nothing is posted when the check fails, so observers never
            // receive a value in that case.
            if (res.isSuccessful()) {
                withContext(dispatcher) {
                    HierarchicalFeedSetter(res, response_ua) // update LiveData Values according to req
                }
            }
        }
        return response_ua
    }

    fun validateVpa(orderId: String, txnToken: String, vpaId: String): LiveData<Any?> {
        val deviceId = InputValidator.instance.getDeviceId()
        val response_ua = MutableLiveData<Any?>()

        val scope = CoroutineScope(dispatcher + exceptionHandler)
        scope.launch {
            ValidateVpaContinuation(txnToken, vpaId, this@ContentViewModel, deviceId, orderId, response_ua)
        }
        return response_ua
    }

}
