package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.AppConfig
import app.network.ContentApiService
import app.network.PaytmApi
import app.network.PincodeApi
import app.network.TrueCallerAuthApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.app.ads_comics.model.RewardAcknowledgementResponse
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.models.NetworkResponse
import com.prinelix.novel.app.models.OAuthAccessTokenResponse
import com.prinelix.novel.app.models.UpdateLanguagePreferenceRequest
import com.prinelix.novel.app.models.UserFeedRequest
import com.prinelix.novel.app.models.UserReferralInviteRequest
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.RetryHelper
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.toNetworkFailure
import com.prinelix.novel.app.wallet.model.DeductCoinRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.prinelix.novel.app.common.base.BaseViewModel

class ContentViewModel : BaseViewModel() {
    private lateinit var contentApi: ContentApiService
    private lateinit var trueCallerApi: TrueCallerAuthApi
    private lateinit var pincodeApi: PincodeApi
    private lateinit var paytmApi: PaytmApi
    private lateinit var localDataSource: LocalDataSource
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private lateinit var firebaseEventUseCase: FirebaseEventUseCase
    private lateinit var exceptionHandler: CoroutineExceptionHandler
    private lateinit var dispatcher: CoroutineDispatcher

    /**
     * Returns the success body (possibly null), a response parsed from the error body, or null if
     * the call throws.
     */
    suspend fun deductCoins(
        request: DeductCoinRequest
    ): BaseResponse<*>? {
        return try {
            val response = contentApi.unlockEpisode(request)
            if (response.isSuccessful()) {
                response.body()
            } else {
                BaseResponse.fromErrorBody(response.errorBody())
            }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchUserFeed(
        params: UserFeedRequest
    ): NetworkResponse<Any> {
        return try {
            val response = contentApi.getComicFeed(
                params.apiType,
                params.language,
                params.category,
                params.pageNo,
                params.pageSize
            )

            // A successful response with no body counts as a failure carrying its HTTP status
            // code.
            if (response.isSuccessful() && response.body() != null) {
                NetworkResponse.Success(response.body()!!)
            } else {
                NetworkResponse.Failure(response.code())
            }
        } catch (e: Exception) {
            e.toNetworkFailure()
        }
    }

    suspend fun sendReferralInvite(
        request: UserReferralInviteRequest
    ): BaseResponse<*>? {
        return try {
            contentApi.recordUserReferralVisit(request)
        } catch (e: Exception) {
            // Failures are logged to Crashlytics and reported to the caller as null.
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * Exchanges an authorization code for an access token using the OAuth 2.0 authorization_code
     * grant. Returns null when the response fails or has no body.
     */
    suspend fun fetchOAuthToken(
        clientId: String,
        clientSecret: String,
        code: String
    ): OAuthAccessTokenResponse? {
        return withContext(
            dispatcher + exceptionHandler
        ) {
            // execute() blocks its thread, so the call is moved onto the injected dispatcher.
            val response = trueCallerApi.fetchAccessToken(
                "authorization_code",
                code,
                clientId,
                clientSecret
            ).execute()
            if (response.isSuccessful() && response.body() != null) response.body() else null
        }
    }

    fun fetchSessionData(
        entityId: String,
        entityType: String
    ): LiveData<Any?> {
        // The request runs in a new scope not tied to this ViewModel. An unsuccessful response
        // posts null, while a thrown exception goes to exceptionHandler and posts nothing.
        // postValue is used because the coroutine may run off the main thread.
        val data = MutableLiveData<Any?>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = contentApi.getContentReportingCategories(
                entityId, entityType
            )
            if (response.isSuccessful()) data.postValue(response.body()) else data.postValue(null)
        }
        return data
    }

    suspend fun updateLanguagePreference(
            param: String,
            request: UpdateLanguagePreferenceRequest
    ) {
        // Errors are discarded, so the caller cannot tell whether the preference was saved.
        try {
            contentApi.updateComicLanguagePreference(param, request)
        } catch (e: Exception) {
        }
    }

    fun fetchTransactionStatus2(
        orderId: String,
        txnToken: String
    ): LiveData<Any?> {
        // Same contract as fetchSessionData: null on an unsuccessful response, and no value at all
        // if the call throws.
        val data = MutableLiveData<Any?>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = contentApi.getNetBankingBanks(
                orderId, txnToken
            )
            if (response.isSuccessful()) {
                withContext(
                    dispatcher
                ) { data.postValue(response.body()) }
            } else {
                withContext(
                    dispatcher
                ) { data.postValue(null) }
            }
        }
        return data
    }

    /**
     * Returns the acknowledgement result, or null when the final response is unsuccessful or an
     * exception escapes the retry. A null orderId is sent as an empty string. The status is
     * "failed" only when isFailed is true and empty otherwise. The uid is sent only for a
     * logged-in user.
     */
    suspend fun acknowledgeReward(
        rewardType: Int,
        rewardTypeId: String?,
        ackId: String?,
        orderId: String?,
        paymentType: String?,
        isFailed: Boolean?,
        transactionId: Int?,
        errorMessage: String?,
        adSessionId: String?,
        amount: Int?,
        jsonString: String?,
        source: String?,
        placement: String?,
    ): RewardAcknowledgementResponse? {
        return try {
            // The retry block reads and increments this shared field, so it must restart at zero
            // for each acknowledgement.
            AppConfig.rewardAckAttempt = 0

            // Up to 6 attempts, 1 second apart
            val response = RetryHelper.retryWithDelay(
                6,
                1000L,
                { isRetryableResponse(it) }
            ) {
                // Incremented before each request, so the value sent is a zero-based attempt
                // index: 0 on the first try, 5 on the sixth.
                AppConfig.rewardAckAttempt++
                contentApi.acknowledgeReward(
                    if (CommonLib.isLoggedIn()) CommonLib.getUid() else null,
                    rewardType,
                    rewardTypeId,
                    ackId,
                    orderId.orEmpty(),
                    paymentType,
                    if (isFailed == true) "failed" else "",
                    transactionId,
                    errorMessage,
                    adSessionId,
                    amount,
                    jsonString,
                    SharedState.rewardAckFlag,
                    source,
                    placement,
                    AppConfig.rewardAckAttempt - 1
                )
            }

            if (response.isSuccessful) {
                response.body()?.result
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
