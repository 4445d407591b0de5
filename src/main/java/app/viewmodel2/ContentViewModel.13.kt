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
import com.prinelix.novel.app.models.FeedWidgetPaginationModel
import com.prinelix.novel.app.models.NetworkResponse
import com.prinelix.novel.app.models.UpdateLanguagePreferenceRequest
import com.prinelix.novel.app.payments.models.CancelSubscriptionPostBody
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.network.exceptions.ApiCallFailException
import com.prinelix.novel.app.shared.toNetworkFailure
import com.prinelix.novel.app.wallet.model.CashbackTxnRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each method issues one content API call and reports the result through LiveData, a return value,
 * or nothing.
 */
class ContentViewModel(
    private val contentApi: ContentApiService,
    private val trueCallerAuthApi: TrueCallerAuthApi,
    private val paytmApi: PaytmApi,
    private val pinCodeApi: PincodeApi,
    private val localDataSource: LocalDataSource,
    private val remoteConfig: FirebaseRemoteConfig,
    private val analyticsUseCase: FirebaseEventUseCase,
    private val scopeCoroutineExceptionHandler: CoroutineExceptionHandler,
    private val dispatcher: CoroutineDispatcher,
) : BaseRepository() {

    fun refreshPremiumStatus() {
        // Each call gets a new scope, so nothing here cancels it once launched.
        CoroutineScope(dispatcher + scopeCoroutineExceptionHandler).launch {
            val getUserProfileApi = contentApi.updateUnlockStatus()
            // Both checks must pass to set the flag. Any other outcome leaves the stored status as
            // it was, so this never sets it to false.
            if (getUserProfileApi.isSuccessful() && getUserProfileApi.code() == 200) {
                CommonLib.setUserUnlockedStatus(true)
            }
        }
    }

    fun cancelSubscription(message: String): LiveData<Boolean> {
        val cancelSubResponse = MutableLiveData<Boolean>()
        CoroutineScope(dispatcher + scopeCoroutineExceptionHandler).launch {

            val uid = CommonLib.getUid()
            val cancelSubRequest = CancelSubscriptionPostBody(uid, message)

            val cancelSubResult = contentApi.cancelSubscription(cancelSubRequest)

            // On failure, observers get false and the exception is recorded in Crashlytics with
            // the current uid.
            if (cancelSubResult.isSuccessful()) {
                withContext(dispatcher) {
                    cancelSubResponse.value = (true)
                }
            } else {
                withContext(dispatcher) {
                    cancelSubResponse.value = (false)
                }
                FirebaseCrashlytics.getInstance().recordException(
                    ApiCallFailException("payment/cancel_subscription response null for ${CommonLib.getUid()}", null)
                )
            }
        }
        return cancelSubResponse
    }

    fun getFeedPage(
        type: String?,
        tagId: String?,
        page: Int,
        limit: Int,
    ): LiveData<FeedWidgetPaginationModel> {
        val paginationModel = MutableLiveData<FeedWidgetPaginationModel>()

        CoroutineScope(dispatcher + scopeCoroutineExceptionHandler).launch {

            val getMoreLikeThis = contentApi.getMoreLikeThis(type, tagId, page, limit)
            // On failure nothing is emitted, so observers get no value at all.
            if(getMoreLikeThis.isSuccessful()){
                val responseBody = getMoreLikeThis.body()
                withContext(dispatcher) {
                    paginationModel.value = (responseBody)
                }
            }
        }
        return paginationModel
    }

    fun trackScreenView(uniqueTraceID: String, topic: String?, screenName: String, ipCountry: String?, userGroup: String?) {
        CoroutineScope(dispatcher + scopeCoroutineExceptionHandler).launch {
            // A userGroup equal to the literal "%s" is sent as "default". A null userGroup is sent
            // as null.
            contentApi.updateUserCourse(UserCourseUpdateRequest(ipCountry, topic, uniqueTraceID, (if (userGroup != "%s") userGroup else "default"), screenName))
        }
    }

    suspend fun requestCashback(sku: String?, amount: Int): BaseResponse? {
        return try {
            val body = CashbackTxnRequest(
                CommonLib.getUid()?:"",
                sku,
                amount
            )
            contentApi.createCashbackTransaction(body)
        } catch (e: Exception) {
            // Any exception, including one from building the request, yields null.
            null
        }
    }

    fun loadPageFromUrl(url: String): LiveData<FeedWidgetPaginationModel> {
        val paginationModel = MutableLiveData<FeedWidgetPaginationModel>()

        CoroutineScope(dispatcher + scopeCoroutineExceptionHandler).launch {

            val paginationResponse = contentApi.getFeedWidgetByUrl(url)
            if(paginationResponse.isSuccessful()){
                val result = paginationResponse.body()
                withContext(dispatcher) {
                    paginationModel.value = (result)
                }
            }
        }
        return paginationModel
    }

    suspend fun updateLanguagePreference(request: UpdateLanguagePreferenceRequest?) {
        // Failures are ignored, and the response is not read.
        try {
            val response = contentApi.updatePlaybackLanguage(request)
        }catch (e: Exception){}
    }

    suspend fun getAppsFlyerGcd(gpsAdId: String?): NetworkResponse<Any> {
        val gcdResponse = try {
            contentApi.getAppsFlyerGcd(gpsAdId)
        } catch (e: Exception) {
            // This returns from the whole function, so a thrown call skips the status mapping
            // below.
            return e.toNetworkFailure()
        }

        return try {
            val dataLookup = gcdResponse.result
            // Success needs status 1 and a non-null result. Any other status, or a null result,
            // becomes a Failure carrying that status.
            if (gcdResponse.status == 1 && dataLookup != null) {
                NetworkResponse.Success(dataLookup)
            } else {
                val code = gcdResponse.status
                NetworkResponse.Failure(code)
            }
        } catch (e: Exception) {
            return e.toNetworkFailure()
        }
    }

    fun loadUserData(): LiveData<Any?> {
        // Observers see null at once. A failed call also leaves null, so null cannot tell pending
        // from failed.
        val result = MutableLiveData<Any?>(null)
        CoroutineScope(dispatcher + scopeCoroutineExceptionHandler).launch {

            val uid = CommonLib.getUid()
            val userReferralsRequest = contentApi.getUserReferrals(uid)
            if (userReferralsRequest.isSuccessful()) {
                withContext(dispatcher) {
                    // This emits the whole response object, not its body.
                    result.value = (userReferralsRequest)
                }
            } else {
                withContext(dispatcher) {
                    result.value = (null)
                }
            }
        }
        return result
    }

    fun trackOnboarding(
        screen: String?,
        uniqueTraceID: String,
        ipCountry: String?,
        onboardingScreen: String
    ) {
        CoroutineScope(dispatcher + scopeCoroutineExceptionHandler).launch {
            contentApi.trackInstallApi(InstallPostBody(screen, uniqueTraceID, ipCountry, onboardingScreen))
        }
    }
}
