package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ContentApiService
import app.network.PaytmApi
import app.network.PincodeApi
import app.network.TrueCallerAuthApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.payments.exception.GenericPaymentException
import com.prinelix.novel.app.payments.models.PaymentUpdateOrderStatusRequestBody
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.prinelix.novel.app.common.base.BaseViewModel

class ContentViewModel(
    private val contentApiService: ContentApiService,
    private val paytmApiService: PaytmApi,
    private val trueCallerAuthApi: TrueCallerAuthApi,
    private val pincodeApiService: PincodeApi,
    private val localDataSource: LocalDataSource,
    private val remoteConfig: FirebaseRemoteConfig,
    private val firebaseEventUseCase: FirebaseEventUseCase,
    private val coroutineExceptionHandler: CoroutineExceptionHandler,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    private val computeScope: CoroutineDispatcher = Dispatchers.IO

    /**
     * Returns at once, and the value arrives later through postValue. When e() is false, observers
     * get null and the failure is recorded in Crashlytics with the id from CommonLib.getUid3(). A
     * thrown exception goes to the injected coroutineExceptionHandler, and this block posts
     * nothing.
     */
    fun loadExploreFeed(): LiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(ioDispatcher + coroutineExceptionHandler).launch {
            val response = contentApiService.getOnboardingExploreFeed()
            if (response.e()) {
                withContext(computeScope) { liveData.postValue(response.a()) }
            } else {
                withContext(computeScope) { liveData.postValue(null) }
                FirebaseCrashlytics.getInstance()
                    .recordException(
                        GenericPaymentException(
                            "feed_api/novel_onb_explore_feed response null for " + CommonLib.getUid3()
                        )
                    )
            }
        }
        return liveData
    }

    // Returns null when the request fails.
    suspend fun fetchRewardedAdConfig(): BaseResponse<*>? {
        // Any Exception from the request is turned into null here instead of reaching the caller.
        return try {
            contentApiService.getRewardedAdConfig()
        } catch (e: Exception) {
            null
        }
    }

    // Returns null when the request fails.
    suspend fun fetchRewardedAds(
        entityId: String?,
        entityType: String?,
        source: String?,
        placement: String?,
        count: Int?,
        type: String?,
        limit: Int?,
        enabled: Boolean?
    ): RewardedAds? {
        return try {
            // SharedState.counter is read at call time and sent with each request. Only .result of
            // the response is returned, and an exception yields null.
            contentApiService.getRewardedAds(
                entityId,
                entityType,
                source,
                placement,
                count,
                type,
                limit,
                enabled,
                SharedState.counter
            ).result
        } catch (e: Exception) {
            null
        }
    }

    fun sendOnboardingEvent(
        bookId: String,
        sourcePage: String,
        uniqueTraceID: String,
        abExperiment: String?,
        onboardingScreen: String
    ): LiveData<Any?> {

        val data = MutableLiveData<Any?>()
        CoroutineScope(ioDispatcher + coroutineExceptionHandler).launch {
            val response = contentApiService.getOnboardingBooks(
                bookId,
                sourcePage,
                uniqueTraceID,
                abExperiment,
                onboardingScreen
            )
            // When e() is false, null is posted. A thrown exception goes to the injected handler,
            // and this block then posts no value.
            data.postValue(if (response.e()) response.a() else null)
        }

        return data
    }

    fun updateOrderStatus(
        orderId: String,
        state: String,
        txnToken: String,
    ): LiveData<Any?> {
        val response = MutableLiveData<Any?>()
        val body = PaymentUpdateOrderStatusRequestBody(orderId, state, txnToken, "gp")
        // Unlike the shared handler, this one posts null, so a request that throws still gives
        // observers a value.
        val exceptionHandler = CoroutineExceptionHandler { _, _ -> response.postValue(null) }
        CoroutineScope(ioDispatcher + exceptionHandler).launch {
            val apiResponse = contentApiService.updateOrderStatus(body)
            // A null a() is handled the same as e() being false, so observers get null in both
            // cases.
            if (apiResponse.e() && apiResponse.a() != null) {
                response.postValue(apiResponse.a())
            } else {
                response.postValue(null)
            }
        }
        return response
    }

    fun fetchPostOffice(pincode: String): LiveData<Any?> {
        val postOffice = MutableLiveData<Any?>()
        // The pincode is appended as given. For example, "110001" becomes "pincode/110001".
        val url = "pincode/" + pincode
        CoroutineScope(ioDispatcher + coroutineExceptionHandler).launch {
            val response = pincodeApiService.getPincodeServices(url)
            if (response.e()) {
                val body = response.a()
                if (body != null && body.isNotEmpty()) {
                    // Only the first post office of the first result is delivered, and the rest of
                    // both lists is dropped.
                    val firstPostOffice = body[0].listOfPostOffice
                    if (firstPostOffice != null && firstPostOffice.isNotEmpty()) {
                        postOffice.postValue(firstPostOffice[0])
                    } else {
                        postOffice.postValue(null)
                    }
                }
            } else {
                postOffice.postValue(null)
            }
        }
        return postOffice
    }

    fun fetchOnboardingData(
        uniqueTraceID: String,
        auxiliaryName: String?,
        onboardingScreen: String
    ): LiveData<Any?> {

        val data = MutableLiveData<Any?>()
        // Posts null on any thrown exception, so a failed request also ends with a value.
        val handler = CoroutineExceptionHandler { _, _ -> data.postValue(null) }

        CoroutineScope(ioDispatcher + handler).launch {
            val response = contentApiService.getOnboardingFeed(
                uniqueTraceID,
                auxiliaryName,
                onboardingScreen
            )
            data.postValue(if (response.e()) response.a() else null)
        }

        return data
    }

    fun fetchTopicFeed(
        showId: String,
        detailsPageSrcSeekComp: String?,
        haveAc: String?,
        topicId: String,
        language: String?,
        frequencySettings: Int,
        shortCut: Int,
        entityType: String
    ): LiveData<Any?> {

        val data = MutableLiveData<Any?>()
        CoroutineScope(ioDispatcher + coroutineExceptionHandler).launch {
            val response = contentApiService.getComicPlayerFeed(
                showId,
                detailsPageSrcSeekComp,
                haveAc,
                topicId,
                language,
                frequencySettings,
                shortCut,
                entityType
            )
            if (response.e()) {
                // postValue is called from computeScope (Dispatchers.IO), and LiveData delivers
                // the value to observers on the main thread.
                withContext(computeScope) { data.postValue(response.a()) }
            } else {
                withContext(computeScope) { data.postValue(null) }
            }
        }
        return data
    }

}
