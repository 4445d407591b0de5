package app.viewmodel2

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.a_2
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.models.TrueCallerProfileResponse
import com.prinelix.novel.app.models.playlist.PlaylistRequest
import com.prinelix.novel.app.payments.exception.PaytmPaymentsFailedException
import com.prinelix.novel.app.payments.models.BillingAddressModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.ContentApiService
import app.network.PaytmApi
import app.network.PincodeApi
import app.network.TrueCallerAuthApi
import app.share.isNotNull
import java.util.Locale
import com.prinelix.novel.app.common.base.BaseViewModel

/**
 * Each LiveData fetch posts a() when e() is true, and otherwise posts null. Only the payment calls
 * also report their failures to Crashlytics.
 */
class ContentViewModel(
    private val apiService: ContentApiService,
    private val localStore: TrueCallerAuthApi,
    private val feedRepository: PaytmApi,
    private val contentRepository: PincodeApi,
    private val appConfig: LocalDataSource,
    private val remoteConfig: a_2,
    private val useCase: FirebaseEventUseCase,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val dispatcher: CoroutineDispatcher
) : BaseViewModel() {

    fun fetchPgTxnToken(
        orderId: String?,
        planId: String,
        amount: Double,
        preferredGateway: String,
        currencyCode: String,
        postalCode: String,
        couponCode: String?,
        sessionId: String?,
        billingAddress: BillingAddressModel?,
        deviceId: String?,
        txnRef: String?,
        useWallet: Boolean?
    ): LiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        // The LiveData is returned before the request runs. Its value arrives later through
        // postValue, which any thread may call.
        CoroutineScope(dispatcher + exceptionHandler).launch {
            // Lowercased with Locale.US so the device locale cannot change the result; "USD"
            // becomes "usd". An empty code is passed through unchanged.
            val lowerCurrencyCode =
                if (!TextUtils.isEmpty(currencyCode)) currencyCode.lowercase(Locale.US) else currencyCode
            val response = apiService.getPgTxnToken(
                orderId, amount, planId, preferredGateway, lowerCurrencyCode, postalCode,
                couponCode, sessionId, billingAddress?.name, billingAddress?.phone,
                billingAddress?.email, billingAddress?.line1, billingAddress?.zipCode,
                billingAddress?.city, billingAddress?.state, billingAddress?.countryCode,
                deviceId, txnRef, useWallet
            )
            // When e() is false, null is posted, so observers always get a value, and a failure
            // can be told apart from a body. The failure is also recorded in Crashlytics.
            if (!response.e()) {
                withContext(dispatcher) {
                    liveData.postValue(null)
                }
                FirebaseCrashlytics.getInstance()
                    .recordException(PaytmPaymentsFailedException("payment/get_pg_txn_token failed for " + CommonLib.getUid3()))
                return@launch
            }
            withContext(dispatcher) {
                liveData.postValue(response.a())
            }
        }
        return liveData
    }

    fun fetchTagFeed(tagId: String, page: Int, apiType: String): LiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = apiService.getTagFeed(tagId, page, apiType)
            // A failure here posts null but is not reported to Crashlytics, unlike the payment
            // calls.
            if (!response.e()) {
                withContext(dispatcher) {
                    liveData.postValue(null)
                }
                return@launch
            }
            withContext(dispatcher) {
                liveData.postValue(response.a())
            }
        }
        return liveData
    }

    fun fetchPaymentOptions(
        planId: String,
        amount: Double,
        countryCode: String?,
        hasTrueCallerPopup: Boolean
    ): LiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response =
                apiService.getPaymentOptions(amount, planId, countryCode, hasTrueCallerPopup)
            if (!response.e()) {
                withContext(dispatcher) {
                    liveData.postValue(null)
                }
                FirebaseCrashlytics.getInstance()
                    .recordException(PaytmPaymentsFailedException("payment/get_payment_options failed for " + CommonLib.getUid3()))
                return@launch
            }
            withContext(dispatcher) {
                liveData.postValue(response.a())
            }
        }
        return liveData
    }

    suspend fun fetchBulkUnlockResponse(
        bookId: String,
        startIndex: Int,
        endIndex: Int,
        unlockType: String
    ): BaseResponse? {
        return try {
            // A null launchConfig sends a null eligibility flag rather than false.
            val isEligibleBulkUnlockReduce =
                AppConfig.launchConfig?.isEligibleBulkUnlockReduce()
            apiService.getBulkUnlockCoinThreshold(
                bookId, startIndex, endIndex, isEligibleBulkUnlockReduce, unlockType
            ) as BaseResponse?
        } catch (e: Exception) {
            null
        }
    }

    fun fetchPlaylist(playlistRequest: PlaylistRequest): LiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(
            dispatcher + exceptionHandler
        ).launch {
            val response = apiService.getPlaylist(playlistRequest)
            if (!response.e()) {
                withContext(dispatcher) {
                    liveData.postValue(null)
                }
                return@launch
            }
            // Nothing is posted when the body or its result is missing.
            if (isNotNull(response.a())) {
                // Unlike the other fetches, this posts getResult() rather than the whole a()
                // value.
                if (isNotNull((response.a() as BaseResponse?)?.getResult())) {
                    withContext(dispatcher) {
                        liveData.postValue((response.a() as BaseResponse?)?.getResult())
                    }
                }
            }
        }
        return liveData
    }

    suspend fun fetchUserFeed(userId: String): BaseResponse? {
        return try {
            // Exceptions are turned into null, the same as in fetchBulkUnlockResponse.
            apiService.getComicCoinThreshold(userId) as BaseResponse?
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchTrueCallerProfile(token: String?): TrueCallerProfileResponse? {
        return withContext(dispatcher + exceptionHandler) {
            // execute() blocks, so it runs on the dispatcher passed in rather than on the caller's
            // thread.
            val response = localStore
                .fetchUserInfo(token).execute()
            // A profile is returned only when e() is true and a() is non-null. In every other case
            // this returns null.
            if (response.e() && response.a() != null) {
                return@withContext response.a() as TrueCallerProfileResponse
            }
            null
        }
    }

    fun fetchBookUnlock(bookId: String): LiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = apiService.getQuoteMeta(bookId)
            if (!response.e()) {
                withContext(dispatcher) {
                    liveData.postValue(null)
                }
                return@launch
            }
            withContext(dispatcher) {
                liveData.postValue(response.a())
            }
        }
        return liveData
    }

}
