/*
 * Serves the app's screens with network and config data: ContentViewModel wraps the injected
 * content, auth, IP-locale, payment and pincode services, a local config store and Firebase Remote
 * Config, and offers one method per endpoint. Methods that return LiveData create a fresh
 * MutableLiveData, launch a new CoroutineScope on the IO dispatcher, and later post the body,
 * null, or in some paths nothing at all. Suspend methods return their result directly and mostly
 * turn exceptions into null or a NetworkResponse.Failure. Many calls are bracketed by trace_start
 * and trace_end events that share one trace id and one span id. Config loads write process-wide
 * state in AppConfig, LanguageConfigs and CommonLib. Payment flows hand the view model's paytmApi
 * and mainDispatcher to small holder classes, and their invoke() or run() functions, declared
 * after the class, make the request and set the result on the main thread.
 */
package app.viewmodel2

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.AppConfig
import app.config.LanguageConfigs
import app.network.ContentApiService
import app.network.IpLocaleApi
import app.network.PaytmApi
import app.network.PincodeApi
import app.network.TrueCallerAuthApi
import app.share.ConnectivityHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.app.GsonProvider
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.exception.ApiCallFailNoInternetException
import com.prinelix.novel.app.exception.DBSyncException
import com.prinelix.novel.app.models.AuthConfigWrapper
import com.prinelix.novel.app.models.ConfigEntityType
import com.prinelix.novel.app.models.BaseRecommendationModel
import com.prinelix.novel.app.models.BookModelWrapper
import com.prinelix.novel.app.models.LaunchConfigModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.LocalConfigEntity
import com.prinelix.novel.app.models.OnboardingScreensModel
import com.prinelix.novel.app.onboarding.model.OnboardingSearchResultWrapper
import com.prinelix.novel.app.shared.applyLaunchConfig
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.player.model.PlayerConfig
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.network.exceptions.ApiCallFailException
import org.json.JSONObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import com.prinelix.novel.app.common.base.BaseViewModel
import com.prinelix.novel.app.onboarding.model.ExploreBooks
import com.prinelix.novel.app.payments.exception.GenericPaymentException
import com.prinelix.novel.app.payments.exception.PaytmPaymentsFailedException
import com.prinelix.novel.app.payments.models.ExitRecommendationData
import com.prinelix.novel.app.payments.models.PaytmValidateOTPRequestBody
import com.prinelix.novel.app.payments.models.PaytmValidateOTPRequestHead
import com.prinelix.novel.app.payments.models.PaytmValidateOTPRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmValidateOTPResponseBody
import com.prinelix.novel.app.payments.models.PaytmValidateOTPResponseWrapper
import com.prinelix.novel.app.payments.models.PaytmValidateVPAResponseWrapper
import android.text.TextUtils
import com.prinelix.novel.app.models.TrueCallerProfileResponse
import com.prinelix.novel.app.models.playlist.PlaylistRequest
import com.prinelix.novel.app.payments.models.BillingAddressModel
import app.share.isNotNull
import java.util.Locale
import app.share.isNotEmpty
import com.prinelix.novel.app.models.FetchCommentsRequest
import com.prinelix.novel.app.models.NetworkResponse
import com.prinelix.novel.app.models.PagenatedUserModelWrapper
import com.prinelix.novel.app.models.UserReferralsModel
import com.prinelix.novel.app.shared.toNetworkFailure
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withTimeoutOrNull
import app.config.DrmKeyHolder
import app.config.UserPrefs
import com.prinelix.novel.app.models.ChapterModelWrapper
import com.prinelix.novel.app.models.CommentModelWrapper
import com.prinelix.novel.app.wallet.model.StoreOrder
import com.prinelix.novel.app.models.FetchComicDetailsRequest
import com.prinelix.novel.app.shared.InputValidator
import com.prinelix.novel.app.folioreader.model.ContinueWritingResponse
import com.prinelix.novel.app.models.FetchComicEpisodesRequest
import app.utils.requireSuccess
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.LibraryFeedModel
import com.prinelix.novel.app.models.LibraryHeaderModel
import com.prinelix.novel.app.models.LibraryShareComicsResponseModel
import com.prinelix.novel.app.models.PlivoVerifyOtpRequestModel
import com.prinelix.novel.app.wallet.model.FreeCoinRequest
import android.os.Build
import payment.bridge.EventActions
import app.common.ResponseUtils
import com.prinelix.novel.app.AppConfigHolder
import com.prinelix.novel.app.models.AutoReadModel
import com.prinelix.novel.app.models.DeviceMetaDataUpdateModel
import com.prinelix.novel.app.models.InStreamAdException
import com.prinelix.novel.app.models.InstreamAcknowledgementRequest
import com.prinelix.novel.app.models.PostActionModel
import com.prinelix.novel.app.onboarding.model.DeviceUpdateInstallRequest
import com.prinelix.novel.app.mobile.exceptions.CoroutinesIOException
import com.prinelix.novel.app.models.InstreamAdModel
import com.prinelix.novel.app.models.InstreamRequestModel
import com.prinelix.novel.app.models.PostRecordReportData
import com.prinelix.novel.app.payments.models.ProcessTransactionCODPostRequestBody
import com.prinelix.novel.app.shared.RetryHelper
import app.share.orFalse
import kotlinx.coroutines.withTimeout
import android.net.Network
import app.share.nullToEmpty
import com.prinelix.novel.app.ads_comics.model.WatchVideoAckRequest
import com.prinelix.novel.app.models.FeedBackSubmitionRequest
import com.prinelix.novel.app.models.PostReportData
import com.prinelix.novel.app.models.RecommendationFeedRequest
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.SharingState
import java.util.LinkedHashMap
import java.util.UUID
import javax.inject.Inject
import com.prinelix.novel.app.models.FeedWidgetPaginationModel
import com.prinelix.novel.app.models.UpdateLanguagePreferenceRequest
import com.prinelix.novel.app.payments.models.CancelSubscriptionPostBody
import com.prinelix.novel.app.wallet.model.CashbackTxnRequest
import com.prinelix.novel.app.ads_comics.model.RewardAcknowledgementResponse
import com.prinelix.novel.app.models.OAuthAccessTokenResponse
import com.prinelix.novel.app.models.UserFeedRequest
import com.prinelix.novel.app.models.UserReferralInviteRequest
import com.prinelix.novel.app.wallet.model.DeductCoinRequest
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.payments.models.PaymentUpdateOrderStatusRequestBody
import app.share.isNotEmptyList
import com.prinelix.novel.app.models.HierarchicalFeedModelWrapper
import com.prinelix.novel.app.models.InstallDeeplinkResponseWrapper
import com.prinelix.novel.app.models.LaunchConfigModelWrapper
import com.prinelix.novel.app.models.OnboardingCategoryFeedModelWrapper
import com.prinelix.novel.app.models.PlivoVerifyOtpResponseModel
import com.prinelix.novel.app.payments.models.PaytmFetchBalanceResponseBody
import com.prinelix.novel.app.payments.models.PaytmValidateVPARequestBody
import com.prinelix.novel.app.payments.models.PaytmValidateVPARequestHead
import com.prinelix.novel.app.payments.models.PaytmValidateVPARequestWrapper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber
import com.prinelix.novel.app.models.ChartFeedUserModelWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPICollectRequestBody
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPICollectRequestHead
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPICollectRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPICollectResponseWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPIRequestBody
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPIRequestHead
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionUPIRequestWrapper
import com.prinelix.novel.app.payments.models.PaytmProcessTransactionWalletResponseWrapper


/**
 * Constructor parameters marked internal can be read from outside the class. The holder classes
 * and extension functions further down read toonsApiV2, paytmApi and fireBaseEventUseCase that
 * way. The private parameters are used only inside this class, through the alias getters that
 * follow.
 */
class ContentViewModel(
    internal val toonsApiV2: ContentApiService,
    private val trueCallerApi: TrueCallerAuthApi,
    private val ipApi: IpLocaleApi,
    internal val paytmApi: PaytmApi,
    private val fetchCityDetailApi: PincodeApi,
    internal val localDataSource: LocalDataSource,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    internal val fireBaseEventUseCase: FirebaseEventUseCase
) : BaseViewModel() {
    // The parts of this class name the same sources differently; each name reads the one source.
    private val apiService get() = toonsApiV2
    private val contentApi get() = toonsApiV2
    private val contentApiService get() = toonsApiV2
    private val localStore get() = trueCallerApi
    private val trueCallerAuthApi get() = trueCallerApi
    private val trueCallerRepository get() = trueCallerApi
    private val bookRepository get() = ipApi
    private val bureauService get() = ipApi
    private val feedRepository get() = paytmApi
    private val shareRepository get() = paytmApi
    private val paytmApiService get() = paytmApi
    private val contentRepository get() = fetchCityDetailApi
    private val userRepository get() = fetchCityDetailApi
    private val pinCodeApi get() = fetchCityDetailApi
    private val pincodeApi get() = fetchCityDetailApi
    private val pincodeApiService get() = fetchCityDetailApi
    private val appConfig get() = localDataSource
    private val remoteConfig get() = firebaseRemoteConfig
    private val useCase get() = fireBaseEventUseCase
    private val getFireBaseEventUseCase get() = fireBaseEventUseCase
    private val firebaseEventUseCase get() = fireBaseEventUseCase
    private val analyticsUseCase get() = fireBaseEventUseCase
    /**
     * These alias getters are declared above exceptionHandler and dispatcher. Because they are
     * get() properties, they read those fields each time they are used rather than during
     * construction, so every call site gets the field's current value.
     */
    private val scopeCoroutineExceptionHandler get() = exceptionHandler
    private val coroutineExceptionHandler get() = exceptionHandler
    private val ioDispatcher get() = dispatcher


    /**
     * Prints the stack trace and nothing else. When a launch that uses this handler throws, no
     * value is posted, so observers of its LiveData get no callback. Within the view model,
     * fetchConfigWithTrace, updateOrderStatus and fetchOnboardingData use their own handlers,
     * which post null instead.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }

    // Network calls run on IO, LiveData results are handed over on Main
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Declared internal so the holder classes and extension functions below can switch to the main
     * thread before assigning LiveData.value, which LiveData only accepts there.
     */
    internal val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    /**
     * Holds the pair (native-plans flag, product id) for observers. processLaunchConfig posts the
     * flag from the first payment entitlement together with the productId of the first onScreen
     * popup. clearLaunchConfig posts (true, "") on the failure paths.
     */
    val globalConfig = MutableLiveData<Pair<Boolean, String>>()
    /**
     * Copies one AuthConfigWrapper into the process-wide AppConfig, LanguageConfigs and CommonLib
     * holders. A null wrapper changes nothing, so the previous values stay. fetchConfigWithTrace
     * calls it right after saveConfigToDb has stored the same wrapper.
     */
    private fun applyAuthConfig(currentConfig: AuthConfigWrapper?) {

        currentConfig?.let {
            // supportedLanguages and onboardingLanguageList are stored as new ArrayList copies, so
            // later changes to the model's lists do not reach the stored ones.
            LanguageConfigs.setLanguages(ArrayList(it.authConfigModel.supportedLanguages))
            AppConfig.setCachedItems(ArrayList(it.authConfigModel.onboardingLanguageList))
            AppConfig.setPageSize(it.authConfigModel.readerAnalyticsInterval)
            AppConfig.firstLaunch = it.authConfigModel.isNativePlans
            // A missing countryList becomes an empty list here. Further down, languageOptions
            // receives the raw value, which can be null.
            AppConfig.pendingItems = it.authConfigModel.countryList ?: ArrayList<Any>(0)
            // Entries are added to countryToCountryCodeMap without clearing it first. A code seen
            // in an earlier config keeps its dial code unless this list repeats it, and when one
            // list holds the same code twice, the later entry wins.
            it.authConfigModel.countryList?.forEach { countryModel ->
                CommonLib.countryToCountryCodeMap[countryModel.code] = countryModel.dialCode
            }
            // A missing onboarding screens model falls back to a fresh OnboardingScreensModel, and
            // a missing campaign map falls back to an empty HashMap, so these two fields never
            // receive null from this method.
            AppConfig.onboardingScreens =
                it.authConfigModel.onboardingScreensModel ?: OnboardingScreensModel()
            LanguageConfigs.cachedMap = it.authConfigModel.campaignMap ?: hashMapOf()
            AppConfig.debugEnabled = it.authConfigModel.isForceUpdateAvailable
            AppConfig.showOnboarding = it.authConfigModel.rowCoinsEnabled
            LanguageConfigs.pendingLanguages = it.authConfigModel.reportCommentReasons
            LanguageConfigs.availableLanguages = it.authConfigModel.reportUserReasons
            LanguageConfigs.blockUserMessage = it.authConfigModel.blockUserMessage
            LanguageConfigs.unblockUserMessage = it.authConfigModel.unblockUserMessage
            LanguageConfigs.languageOptions = it.authConfigModel.countryList
            // gdprConfig is overwritten only when the new config carries gdpr data. Otherwise the
            // value from an earlier config stays in place.
            it.authConfigModel.gdpr?.let { gdprData ->
                LanguageConfigs.gdprConfig = gdprData
            }
        }
    }

    /**
     * Picks the exception class by connectivity at the moment of logging, not at the moment the
     * request failed: ApiCallFailException when connected, ApiCallFailNoInternetException
     * otherwise, each wrapping the message and the cause. It is internal so
     * LaunchConfigResultSetter and LaunchConfigExceptionHandler can reuse it.
     */
    internal fun logApiFailure(message: String, error: Throwable? = null) {
        if (ConnectivityHelper.getInstance(RadioLyApplication.instance).isConnected())
            FirebaseCrashlytics.getInstance().recordException(ApiCallFailException(message, error))
        else
            FirebaseCrashlytics.getInstance().recordException(ApiCallFailNoInternetException(message, error))
    }

    /**
     * Stores the whole wrapper as Gson JSON under the id for ConfigEntityType.GET_CONFIG, and
     * loadAuthConfig reads the same id back. A null wrapper saves nothing and leaves the stored
     * copy as it was.
     */
    private fun saveConfigToDb(currentConfig: AuthConfigWrapper?) {
        try {
            currentConfig?.let {
                val localConfigStore = localDataSource.database.localConfigStore
                val localConfigEntity = LocalConfigEntity()
                localConfigEntity.id =
                    LocalConfigEntity.getConfigId(ConfigEntityType.GET_CONFIG)
                localConfigEntity.data = GsonProvider.getGson().toJson(currentConfig)
                localConfigStore.saveConfig(localConfigEntity)
            }

        } catch (e: Exception) {
            // Database and serialisation errors are recorded as a DBSyncException and swallowed.
            // fetchConfigWithTrace therefore still runs applyAuthConfig and posts true even when
            // saving failed.
            FirebaseCrashlytics.getInstance()
                .recordException(DBSyncException("Exception in syncing get_config", e))
        }
    }

    /**
     * Only the first element of result is used. An empty or missing list gives a null config, and
     * processLaunchConfig and applyLaunchConfig still receive that null.
     */
    private fun setLaunchConfigResult(it: Response<LaunchConfigModelWrapper>, result: MutableLiveData<Any>) {
        val response = it.body()
        val config = response?.result?.firstOrNull()
        try {
            processLaunchConfig(config)
            applyLaunchConfig(config)
            // With a null config nothing is posted to result, unlike the catch branch, which posts
            // an empty model.
            config?.let {
                result.apply { postValue(it) }
            }
            Log.e(
                "TAG",
                "feed/launch_config success for ${CommonLib.getUid3()}"
            )
        } catch (e: Exception) {
            // Any exception from processing or applying the config lands here. Observers then get
            // the empty model, and globalConfig is reset to the cleared pair.
            clearLaunchConfig(result)
            Log.e(
                "TAG",
                "feed/launch_config success but has the condition failed for ${CommonLib.getUid3()}"
            )
        }
    }

    /**
     * Pushes the google product lists into CommonLib first, nulls included, so earlier lists are
     * replaced even when onScreen is absent. Returns true only when onScreen is non-null;
     * setLaunchConfigResult ignores the return value.
     */
    private fun processLaunchConfig(config: LaunchConfigModel?): Boolean {
        CommonLib.setOnScreenList(config?.google?.onscreenFlags)
        CommonLib.setGoogleProducts(config?.google?.products)
        CommonLib.setEntitlements(config?.google?.paymentEntitlements)
        CommonLib.setPaywallProducts(config?.google?.paywalls)

        var isConfigured = false
        config?.onScreen?.let {
            // The flag comes from the first payment entitlement and defaults to false when the
            // list is null or empty. Example: entitlements [isNativePlans = true] and a first
            // onScreen popup with productId P give setNativePlans(true) and globalConfig (true,
            // P). No entitlements give setNativePlans(false) and (false, P).
            val isNonNativePlans =
                config.google.paymentEntitlements?.firstOrNull()?.isNativePlans ?: false
            // Both branches post the same pair; they differ only in the argument to
            // setNativePlans, which equals the flag in each branch.
            if (!isNonNativePlans) {
                CommonLib.setNativePlans(false)
                globalConfig.postValue(
                    Pair(
                        isNonNativePlans,
                        it.firstOrNull()?.popUpConfiguration?.productId ?: ""
                    )
                )
            } else {
                CommonLib.setNativePlans(true)
                globalConfig.postValue(
                    Pair(
                        isNonNativePlans,
                        it.firstOrNull()?.popUpConfiguration?.productId ?: ""
                    )
                )
            }
            isConfigured = true
        }
        return isConfigured
    }

    /**
     * Posts an empty LaunchConfigModel rather than null, so observers of getLaunchConfig receive a
     * non-null value on every failure path that reaches this method.
     */
    private fun clearLaunchConfig(result: MutableLiveData<Any>) {
        result.apply { postValue(LaunchConfigModel()) }
        globalConfig.postValue(Pair(true, ""))

    }

    /**
     * Returns an empty LiveData at once. The request runs on IO, and both result handlers run on
     * mainDispatcher. If fetchLaunchConfig throws, the inline handler logs the exception through
     * logApiFailure and posts nothing, so observers then see no value.
     */
    fun getLaunchConfig(): LiveData<Any> {
        val result = MutableLiveData<Any>()
        CoroutineScope(dispatcher + CoroutineExceptionHandler { _, throwable ->
            logApiFailure(throwable.message ?: "", throwable)
        }).launch {
            val response = toonsApiV2.fetchLaunchConfig()
            if (response.isSuccessful) {
                withContext(mainDispatcher) {
                    setLaunchConfigResult(response, result)
                }
            } else {
                // The cleared value is posted before the error body is read and logged, so
                // observers get it whatever the logging step does.
                withContext(mainDispatcher) {
                    clearLaunchConfig(result)
                }
                // The placeholder stays when the error body is missing or is not a JSON object,
                // because JSONObject then throws and the catch only prints the trace.
                // errorBody().string() consumes the stream, so it is read only once, here.
                var errorInnerMessage = "<empty>"
                try {
                    errorInnerMessage =
                        GsonProvider.getGson().toJson(JSONObject(response.errorBody()?.string()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                logApiFailure(
                    "feed/launch_config response fails for ${CommonLib.getUid3()}, Response Code: ${response.code()}, Response Error: $errorInnerMessage"
                )
            }

        }
        return result
    }

    /**
     * The unchecked cast trusts the type of the response's result. Any exception, whether from the
     * network or from a failing cast, returns null, so callers cannot tell a failure from a
     * missing result.
     */
    suspend fun getStoreModuleOrderList(isDebug: Boolean): List<StoreOrder?>? {
        return try {
            val response = toonsApiV2.getStoreModuleOrder(isDebug)
            response.getResult() as List<StoreOrder?>?
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Posts the body only when it holds at least one story. An empty or missing story list and a
     * non-success response both post null, so observers see "no results" and "failed" the same
     * way. An exception posts nothing.
     */
    fun searchOnboarding(query: String): LiveData<OnboardingSearchResultWrapper?> {
        val result = MutableLiveData<OnboardingSearchResultWrapper?>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = toonsApiV2.searchShows(query)

            if (response.isSuccessful) {
                val res = response.body()
                if (res?.stories?.isNotEmpty() == true) {
                    result.postValue(res)
                } else {
                    result.postValue(null)
                }
            } else {
                result.postValue(null)
            }

        }
        return result
    }

    /**
     * Same contract as getStoreModuleOrderList: the result is cast to a list of StoryModel, and
     * every exception becomes null.
     */
    suspend fun fetchResultList(category1: String, category2: String): List<StoryModel>? {
        return try {
            val response = toonsApiV2.getStorePromotions(category1, category2)
            response.getResult() as List<StoryModel>?
        } catch (e: Exception) {
            null
        }
    }



    /**
     * Fetches the comic list, logs request and response trace events
     * and posts the result to [liveData].
     */
    suspend fun comicListFetch(
        spanId: String,
        traceId: String,
        eventName: String,
        uid: String,
        token: String,
        liveData: MutableLiveData<ExitRecommendationData?>,
    ) {
        // trace_start is sent before the request, and its request_time is the wall-clock time just
        // before the call. The trace_end below reuses the key request_time for the time the
        // response arrived.
        fireBaseEventUseCase.trackMapEventWithSources(
            "trace_start",
            mutableMapOf(
                "span_id" to spanId.toString(),
                "trace_id" to traceId.toString(),
                "api_name" to "content_api/comics",
                "event_type" to "api_request",
                "request_time" to System.currentTimeMillis().toString()
            ), "screen_name" to eventName
        )
        // The same traceId and spanId go into the request and into both trace events, and
        // eventName is also sent as the screenName.
        val response = toonsApiV2.getExitRecommendation(
            uid,
            token,
            traceId = traceId,
            spanId = spanId,
            screenName = eventName
        )
        // Only when isSuccessful() holds is a trace_end event logged. On the other branch the span gets no
        // trace_end, and only a Crashlytics exception is recorded.
        if (response.isSuccessful()) {
            fireBaseEventUseCase.trackMapEventWithSources(
                "trace_end",
                mutableMapOf(
                    "span_id" to spanId.toString(),
                    "trace_id" to traceId.toString(),
                    "api_name" to "content_api/comics",
                    "event_type" to "api_response",
                    "response_code" to response.code().toString(),
                    "request_time" to System.currentTimeMillis().toString()
                ), "screen_name" to eventName
            )
            // Assigning liveData.value requires the main thread, so both outcomes switch to
            // mainDispatcher first. A null body is recorded as a GenericPaymentException before
            // observers get null.
            withContext(mainDispatcher) {
                val response = response.body() as ExitRecommendationData?
                if (response != null) {
                    liveData.value = response as ExitRecommendationData
                } else {
                    FirebaseCrashlytics.getInstance().recordException(
                        GenericPaymentException(
                            "content_api/comic.get_list response null for " + CommonLib.getUid3()
                        )
                    )
                    liveData.value = null
                }
            }
        } else {
            // A failed response gives observers null before the Crashlytics record is made, with
            // the same message used for a null body.
            withContext(mainDispatcher) {
                liveData.value = null
            }
            FirebaseCrashlytics.getInstance().recordException(
                GenericPaymentException(
                    "content_api/comic.get_list response null for " + CommonLib.getUid3()
                )
            )
        }
    }

    /**
     * Validates the Paytm OTP and posts the response body to [liveData].
     */
    suspend fun otpValidate(
        deviceId: String,
        otp: String,
        uid: String,
        token: String,
        liveData: MutableLiveData<PaytmValidateOTPResponseBody?>,
    ) {
        // The request wrapper pairs a head built from deviceId with a body built from otp. uid and
        // token are sent separately as call arguments.
        val paytmValidateOTPRequestHead = PaytmValidateOTPRequestHead(deviceId)
        val paytmValidateOTPRequestBody = PaytmValidateOTPRequestBody(otp)
        val paytmValidateOTPRequestWrapper = PaytmValidateOTPRequestWrapper(
            paytmValidateOTPRequestHead,
            paytmValidateOTPRequestBody
        )
        val response = paytmApi.validateOtp(uid, token, paytmValidateOTPRequestWrapper)
        // On success the wrapper is unwrapped to its paytmValidateOTPResponseBody. A null body and
        // a failed response both leave observers with null, and only the failed response is
        // recorded in Crashlytics.
        if (response.isSuccessful()) {
            withContext(mainDispatcher) {
                val response = response.body() as PaytmValidateOTPResponseWrapper?
                if (response != null) {
                    liveData.value = response.paytmValidateOTPResponseBody
                } else liveData.value = null
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(
                PaytmPaymentsFailedException(
                    "login/validateOtp for " + CommonLib.getUid3()
                )
            )
            withContext(mainDispatcher)
            { liveData.value = null
            }
        }
    }

    /**
     * Posts the explore books body to [liveData], reporting a missing body.
     */
    private suspend fun exploreBooksUpdate(
        response: Response<*>,
        liveData: MutableLiveData<ExploreBooks?>,
    ) {
        // Must run on the main thread because it assigns liveData.value. The body is cast to
        // ExploreBooks?, so a body of another type throws ClassCastException instead of reaching
        // the null branch.
        val response = response.body() as ExploreBooks?
        if (response != null) {
            liveData.value = response
        } else {
            FirebaseCrashlytics.getInstance().recordException(
                GenericPaymentException(
                    "feed_api/novel_onb_explore_feed response null for " + CommonLib.getUid3()
                )
            )
            liveData.value = null
        }
    }

    /**
     * Clears the explore books [liveData].
     */
    private suspend fun exploreBooksClear(liveData: MutableLiveData<ExploreBooks?>) {
        // Assigns value directly, so it also must run on the main thread.
        liveData.value = null
    }

    /**
     * Posts whether the VPA is valid to [liveData].
     */
    private suspend fun vpaValidationUpdate(
        it: Response<*>,
        liveData: MutableLiveData<Boolean?>,
    ) {
        // Observers get the valid flag from paytmValidateVPAResponseBody, or null when the body is
        // missing. The assignment needs the main thread.
        val response = it.body() as PaytmValidateVPAResponseWrapper?
        if (response != null) {
            liveData.value = response.paytmValidateVPAResponseBody.valid
        } else liveData.value = null
    }

    /**
     * Intentionally does nothing.
     */
    private suspend fun vpaValidationReset() {

    }



    /**
     * Sends all arguments as one payment-token request and returns a LiveData that later gets the
     * raw body or null. Billing fields are read one by one from billingAddress, so a null address
     * sends nulls for name, phone, email, line1, zip code, city, state and country code.
     */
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
        CoroutineScope(dispatcher + exceptionHandler).launch {
            // Lower-casing uses Locale.US, so the result does not depend on the device language;
            // for example "USD" becomes "usd". An empty code is passed on unchanged.
            val lowerCurrencyCode =
                if (!TextUtils.isEmpty(currencyCode)) currencyCode.lowercase(Locale.US) else currencyCode
            val response = apiService.getPgTxnToken(
                orderId, amount, planId, preferredGateway, lowerCurrencyCode, postalCode,
                couponCode, sessionId, billingAddress?.name, billingAddress?.phone,
                billingAddress?.email, billingAddress?.line1, billingAddress?.zipCode,
                billingAddress?.city, billingAddress?.state, billingAddress?.countryCode,
                deviceId, txnRef, useWallet
            )
            // When isSuccessful() is false, null is posted, so observers always get a value, and a failure
            // can be told apart from a body. The failure is also recorded in Crashlytics.
            if (!response.isSuccessful()) {
                // withContext(dispatcher) stays on the same IO dispatcher. postValue may be called
                // from any thread and hands the value over to the main thread.
                withContext(dispatcher) {
                    liveData.postValue(null)
                }
                FirebaseCrashlytics.getInstance()
                    .recordException(PaytmPaymentsFailedException("payment/get_pg_txn_token failed for " + CommonLib.getUid3()))
                // Ends the coroutine, so the success post below is skipped.
                return@launch
            }
            withContext(dispatcher) {
                liveData.postValue(response.body())
            }
        }
        return liveData
    }

    /**
     * Same shape as fetchPgTxnToken but without a Crashlytics record: a failure posts null, and an
     * exception posts nothing.
     */
    fun fetchTagFeed(tagId: String, page: Int, apiType: String): LiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = apiService.getTagEntities(tagId, page, apiType)
            if (!response.isSuccessful()) {
                withContext(dispatcher) {
                    liveData.postValue(null)
                }
                return@launch
            }
            withContext(dispatcher) {
                liveData.postValue(response.body())
            }
        }
        return liveData
    }

    /**
     * hasTrueCallerPopup is sent as given. The body is posted as Any?, so observers cast it
     * themselves. A failure posts null and is recorded as a PaytmPaymentsFailedException.
     */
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
            if (!response.isSuccessful()) {
                withContext(dispatcher) {
                    liveData.postValue(null)
                }
                FirebaseCrashlytics.getInstance()
                    .recordException(PaytmPaymentsFailedException("payment/get_payment_options failed for " + CommonLib.getUid3()))
                return@launch
            }
            withContext(dispatcher) {
                liveData.postValue(response.body())
            }
        }
        return liveData
    }

    /**
     * Reads the launch-config flag from com.prinelix.novel.app.AppConfig, a different class from
     * the imported app.config.AppConfig used elsewhere here. A missing launch config sends null
     * for isEligibleBulkUnlockReduce. Every exception returns null.
     */
    suspend fun fetchBulkUnlockResponse(
        bookId: String,
        startIndex: Int,
        endIndex: Int,
        unlockType: String
    ): BaseResponse<*>? {
        return try {
            val isEligibleBulkUnlockReduce =
                com.prinelix.novel.app.AppConfig.launchConfig?.isEligibleBulkUnlockReduce
            apiService.getBulkUnlockCoinThreshold(
                bookId, startIndex, endIndex, isEligibleBulkUnlockReduce, unlockType
            ) as BaseResponse<*>?
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Creates a playlist from the request and posts only the result part of the BaseResponse body.
     * A non-success response posts null, and an exception posts nothing.
     */
    fun fetchPlaylist(playlistRequest: PlaylistRequest): LiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(
            dispatcher + exceptionHandler
        ).launch {
            val response = apiService.createPlaylist(playlistRequest)
            if (!response.isSuccessful()) {
                withContext(dispatcher) {
                    liveData.postValue(null)
                }
                return@launch
            }
            // Nothing is posted when the body or its result is missing.
            if (isNotNull(response.body())) {
                // Unlike the other fetches, this posts getResult() rather than the whole body()
                // value.
                if (isNotNull((response.body() as BaseResponse<*>?)?.getResult())) {
                    withContext(dispatcher) {
                        liveData.postValue((response.body() as BaseResponse<*>?)?.getResult())
                    }
                }
            }
        }
        return liveData
    }

    /**
     * Returns the threshold response cast to BaseResponse, or null on any exception, including a
     * failing cast.
     */
    suspend fun fetchComicCoinThreshold(comicId: String): BaseResponse<*>? {
        return try {
            apiService.getComicCoinThreshold(comicId) as BaseResponse<*>?
        } catch (e: Exception) {
            null
        }
    }

    /**
     * execute() runs the call synchronously on the IO dispatcher. withContext does not pass
     * exceptions to exceptionHandler, so a null token, which fails at token!!, or a network error
     * is thrown to the caller instead of returning null.
     */
    suspend fun fetchTrueCallerProfile(token: String?): TrueCallerProfileResponse? {
        return withContext(dispatcher + exceptionHandler) {
            val response = trueCallerAuthApi
                .fetchUserInfo(token!!).execute()
            // A profile is returned only when isSuccessful() is true and body() is non-null. In every other case
            // this returns null.
            if (response.isSuccessful() && response.body() != null) {
                return@withContext response.body() as TrueCallerProfileResponse
            }
            null
        }
    }

    /**
     * Posts the quote metadata for one book, or null on failure; an exception posts nothing.
     */
    fun fetchQuoteMeta(bookId: String): LiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = apiService.getQuoteMeta(bookId)
            if (!response.isSuccessful()) {
                withContext(dispatcher) {
                    liveData.postValue(null)
                }
                return@launch
            }
            withContext(dispatcher) {
                liveData.postValue(response.body())
            }
        }
        return liveData
    }



    /**
     * On a non-success response nothing is posted, so observers wait without a value. Only a
     * successful response sets result on the main thread, and its body may still be null.
     */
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
            if (response.isSuccessful) {
                val body = response.body()
                withContext(mainDispatcher) {
                    result.value = body
                }
            }
        }
        return result
    }

    /**
     * With no connection, null is posted at once, and no trace event or request is made. Otherwise
     * trace_start is sent synchronously on the caller's thread, before the coroutine starts. A
     * null spanId becomes the text "null" in both trace maps, because String?.toString() renders
     * null that way.
     */
    fun fetchConfigWithTrace(
        updateLiveData: MutableLiveData<Boolean?>,
        uniqueTraceID: String,
        spanId: String?,
        screenName: String,
    ) {
        val context = RadioLyApplication.appContext
        if (!ConnectivityHelper.getInstance(context).isConnected()) {
            updateLiveData.postValue(null)
            return
        }

        val requestParams = mutableMapOf<String, String>()
        requestParams["span_id"] = spanId.toString()
        requestParams["trace_id"] = uniqueTraceID.toString()
        requestParams["api_name"] = "user_api/get_config"
        requestParams["event_type"] = "api_request"
        requestParams["request_time"] = System.currentTimeMillis().toString()
        fireBaseEventUseCase.trackMapEventWithSources("trace_start", requestParams, "screen_name" to screenName)

        // Any exception in the coroutine, including one from the request, posts null through this
        // handler, and the isEnabled flag at the end is then not set.
        CoroutineScope(dispatcher + CoroutineExceptionHandler { _, _ ->
            updateLiveData.postValue(null)
        }).launch {
            // The Remote Config value is read as minutes here. Example: 2 gives
            // TimeUnit.MINUTES.toMillis(2) = 120000 ms; if the request takes longer,
            // withTimeoutOrNull returns null and the else branch posts null. A negative value also
            // takes the branch with no limit.
            val timeout = remoteConfig.getLong("app_not_opening_fix_timeout_v2")
            //if timeout is 0 it means no timeout
            val response = if (timeout > 0) {
                withTimeoutOrNull(TimeUnit.MINUTES.toMillis(timeout)) {
                    contentApiService.getAuthConfig(
                        traceId = uniqueTraceID,
                        spanId = spanId,
                        screenName = screenName
                    )
                }
            } else {
                contentApiService.getAuthConfig(
                    traceId = uniqueTraceID,
                    spanId = spanId,
                    screenName = screenName
                )
            }
            // trace_end is sent only for a successful response, so a timed-out or failed request
            // has a trace_start with no matching end.
            if (response != null && response.isSuccessful) {
                val responseParams = mutableMapOf<String, String>()
                responseParams["span_id"] = spanId.toString()
                responseParams["trace_id"] = uniqueTraceID.toString()
                responseParams["api_name"] = "user_api/get_config"
                responseParams["event_type"] = "api_response"
                responseParams["response_code"] = response.code().toString()
                responseParams["request_time"] = System.currentTimeMillis().toString()
                fireBaseEventUseCase.trackMapEventWithSources("trace_end", responseParams, "screen_name" to screenName)
                val body = response.body()
                // Saving comes before applying. saveConfigToDb swallows its own errors, so a
                // storage failure does not stop the config from being applied or true from being
                // posted.
                saveConfigToDb(body)
                applyAuthConfig(body)
                updateLiveData.postValue(true)
            } else {
                updateLiveData.postValue(null)
            }
            // Set after both outcomes, success or failure. It is skipped when the coroutine
            // throws, because the handler runs instead, and the offline early return skips it too.
            com.prinelix.novel.app.AppConfig.isEnabled = true
        }

    }

    /**
     * Returns null when isNotEmpty rejects CommonLib.getUid(), on a non-success response, and on a
     * null body. Network exceptions are not caught and reach the caller.
     */
    suspend fun fetchUserReferrals(): UserReferralsModel? {
        if (isNotEmpty(CommonLib.getUid())) {
            val response = contentApiService.getUserReferrals(
                CommonLib.getUid()!!,
            )

            return if (response.isSuccessful && response.body() != null) {
                val body = response.body()
                // The bare cast checks the body's type and throws ClassCastException if it is not
                // a UserReferralsModel. After it, body is smart-cast.
                body as UserReferralsModel
                body
            } else null
        }
        return null
    }

    /**
     * Maps the comments response to a NetworkResponse by its status. Status 1 with a response
     * gives a Success wrapping the whole response. Any other status gives a Failure carrying that
     * status, and an exception goes through toNetworkFailure. fromShow and fetchCount are always
     * false here.
     */
    suspend fun fetchComments(request: FetchCommentsRequest): NetworkResponse<CommentModelWrapper> = try {
        val response = contentApiService.getComicComments(
            episodeId = request.episodeId,
            apiType = request.entityType,
            fromShow = false,
            pagePtr = request.nextPtr,
            commentFeedType = request.lastCommentId,
            fetchCount = false
        )
        // If response is null, status is null as well, and the else branch returns Failure(null).
        val (status, body) = response?.getStatus() to response
        when (status) {
            1 -> body?.let { NetworkResponse.Success(it) }
                ?: NetworkResponse.Failure(status)

            else -> NetworkResponse.Failure(status)
        }
    } catch (e: Exception) {
        e.toNetworkFailure()
    }

    /**
     * Returns the raw wallet-plans response, or null on any exception. The return type is inferred
     * from getWalletPlans.
     */
    suspend fun fetchWalletPlans(coinsRequired: Int?, couponCode: String?) =
        try {
            contentApiService.getWalletPlans(
                coins_required = coinsRequired,
                coupon_code = couponCode
            )
        } catch (e: Exception) {
            null
        }

    /**
     * type is sent as currPtr. Both outcomes assign on the main thread: the body on success, null
     * otherwise. An exception posts nothing.
     */
    fun fetchProfile(type: Int, profileUid: String): LiveData<Any> {
        val result = MutableLiveData<Any>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = contentApiService.getProfileFeed(
                currPtr = type,
                profileUid = profileUid,
            )

            if (response.isSuccessful) {
                withContext(mainDispatcher) {
                    result.value = response.body()
                }
            } else {
                withContext(mainDispatcher) {
                    result.value = null
                }
            }
        }
        return result
    }

    /**
     * Returns the raw purchase-transactions page, or null on any exception;
     * fetchCoinUsageTransactions below follows the same pattern for usage transactions.
     */
    suspend fun fetchCoinPurchaseTransactions(page: Int) = try {
        contentApiService.getCoinPurchaseTransactions(
            page = page
        )
    } catch (e: Exception) {
        null
    }

    /**
     * A null comicId is sent as an empty showId. placement and counter are passed through as
     * given, null included.
     */
    suspend fun fetchSheetConfig(comicId: String?, placement: String?, counter: String?, withShareSheet : Boolean) =
        try {
            contentApiService.getSheetConfig(
                showId = comicId ?: "",
                placement = placement,
                counter = counter,
                withShareSheet = withShareSheet
            )
        } catch (e: Exception) {
            null
        }

    suspend fun fetchCoinUsageTransactions(page: Int) = try {
        contentApiService.getCoinUsageTransactions(
            page = page
        )
    } catch (e: Exception) {
        null
    }


    /**
     * errorHandler discards exceptions without logging, and dispatchers is a second reference to
     * Dispatchers.IO. The LiveData methods below that use this pair post nothing and leave no log
     * when they throw.
     */
    private val errorHandler = CoroutineExceptionHandler { _, _ -> }
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO

    /**
     * Returns the LiveData at once, then posts the reviews wrapper on success or null otherwise.
     */
    fun getUserReviews(uId: String): LiveData<CommentModelWrapper?> =
        MutableLiveData<CommentModelWrapper?>().also { liveData ->
            CoroutineScope(dispatchers + errorHandler).launch {
                val response = apiService.getAllUserReviews(uId)
                if (response.isSuccessful) {
                    val wrapper = response.body()
                    withContext(dispatchers) { liveData.postValue(wrapper) }
                } else {
                    liveData.postValue(null)
                }
            }
        }

    /**
     * Returns the eligible banner-ad response, or null on any exception, with nothing logged.
     */
    suspend fun fetchEligibleAd(placementType: String?): BaseResponse<*>? {
        return try {
            val bannerAd = apiService.getEligibleBannerAd(placementType)
            bannerAd
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Behaves like fetchEligibleAd, but logs the message and stack trace before returning null.
     */
    suspend fun fetchImageAd(placementType: String?): BaseResponse<*>? {
        return try {
            val bannerAd = apiService.getImageAd(placementType)
            bannerAd
        } catch (e: Exception) {
            Log.e("devlog", e.message.toString())
            e.printStackTrace()
            null
        }
    }

    /**
     * Sends UserPrefs.deviceId as read when the coroutine runs. startSession replaces that value
     * with a new UUID, so a call made after startSession sends the session id.
     */
    fun fetchBureauAccess(): LiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            CoroutineScope(dispatchers + errorHandler).launch {
                val response = apiService.redirectBureauUser(UserPrefs.deviceId)
                if (response.isSuccessful) {
                    liveData.postValue(response.body())
                } else {
                    liveData.postValue(null)
                }
            }
        }


    /**
     * requestId comes from InputValidator.generateId() on the calling thread, before launch. The
     * LiveData is cast to MutableLiveData<PaytmFetchBalanceResponseBody?>; because generics are
     * erased, the cast checks nothing at run time, and the same object is returned as
     * LiveData<Any?>.
     */
    fun initiatePayment(orderId: String, txnToken: String): LiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            val requestId = InputValidator.generateId()
            CoroutineScope(dispatchers + errorHandler).launch { PaytmBalanceFetcher(txnToken, requestId, orderId, liveData as MutableLiveData<PaytmFetchBalanceResponseBody?>) }
        }

    /**
     * When a paymentOffer exists, its viewType is set to 3 before posting, and the body is posted
     * with that change. A non-success response posts null.
     */
    fun getChapterPaymentOffer(url: String): LiveData<ChapterModelWrapper?> =
        MutableLiveData<ChapterModelWrapper?>().also { liveData ->
            CoroutineScope(dispatchers + errorHandler).launch {
                val response = apiService.getChaptersByUrl(url)
                if (response.isSuccessful) {
                    response.body()?.paymentOffer?.let { it.viewType = 3 }
                    liveData.postValue(response.body())
                } else {
                    liveData.postValue(null)
                }
            }
        }


    /**
     * BinDetailFetchCoroutine receives txnToken, bin, this view model, the fresh requestId and
     * orderId, and runs through its invoke operator inside the launch.
     */
    fun initiateCardPayment(orderId: String, txnToken: String, bin: String): LiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            val requestId = InputValidator.generateId()
            CoroutineScope(dispatchers + errorHandler).launch { BinDetailFetchCoroutine(txnToken, bin, this@ContentViewModel, requestId, orderId, liveData)() }
        }

    /**
     * On success, ChartFeedUserUpdate sets the body as a ChartFeedUserModelWrapper on the main
     * thread. On failure, null is posted from IO.
     */
    fun fetchTopicEntity(topicId: String, entityType: String): LiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            CoroutineScope(dispatchers + errorHandler).launch {
                val response = apiService.getTopicEntities(topicId, entityType)
                if (response.isSuccessful) {
                    withContext(mainDispatcher) { ChartFeedUserUpdate(response, liveData).invoke() }
                } else {
                    withContext(dispatchers) { liveData.postValue(null) }
                }
            }
        }

    /**
     * ProcessCardTransaction receives txnToken, the generated requestId, orderId, paymentMode and
     * cardInfo, plus the view model and the LiveData it fills.
     */
    fun submitCardPayment(orderId: String, txnToken: String, paymentMode: String, cardInfo: String): LiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            val requestId = InputValidator.generateId()
            CoroutineScope(dispatchers + errorHandler).launch { ProcessCardTransaction(txnToken, requestId, orderId, paymentMode, cardInfo, this@ContentViewModel, liveData).invoke() }
        }

    /**
     * unionInfo and drmKek are converted with toString(), so a null value is sent as the text
     * "null". Success needs a successful response and a non-null body; otherwise the Failure holds
     * the HTTP code, and exceptions go through toNetworkFailure.
     */
    suspend fun fetchComicDetails(request: FetchComicDetailsRequest): NetworkResponse<BookModelWrapper> {
        return try {
            val response = apiService.getComic(
                request.comicId,
                request.uid,
                request.unionInfo.toString(),
                request.drmKek.toString(),
                request.isDirectPlay,
                true,
                true,
                request.lastPlayedEpisodeId,
                DrmKeyHolder.cohortId,
                DrmKeyHolder.isH265HardwareSupported
            )
            if (response.isSuccessful && response.body() != null) {
                NetworkResponse.Success(response.body()!!)
            } else {
                NetworkResponse.Failure(response.code())
            }
        } catch (e: Exception) {
            e.toNetworkFailure()
        }
    }


    /**
     * Same shape as submitCardPayment; it passes channelCode to ProcessNetBankingTransaction in
     * place of cardInfo.
     */
    fun submitChannelPayment(orderId: String, txnToken: String, paymentMode: String, channelCode: String): LiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            val requestId = InputValidator.generateId()
            CoroutineScope(dispatchers + errorHandler).launch { ProcessNetBankingTransaction(txnToken, requestId, orderId, paymentMode, channelCode, this@ContentViewModel, liveData).invoke() }
        }

    /**
     * Calls the same comic endpoint as fetchComicDetails with empty unionInfo, drmKek and
     * lastPlayedEpisodeId and with isDirectPlay false. Posts the raw body or null.
     */
    fun getBookDetails(bookId: String): LiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            CoroutineScope(dispatchers + errorHandler).launch {
                val response = apiService.getComic(
                    bookId,
                    CommonLib.getUid3(),
                    "",
                    "",
                    false,
                    true,
                    true,
                    "",
                    DrmKeyHolder.cohortId,
                    DrmKeyHolder.isH265HardwareSupported
                )
                if (response.isSuccessful) {
                    liveData.postValue(response.body())
                } else {
                    liveData.postValue(null)
                }
            }
        }

    /**
     * ProcessUpiTransaction binds its parameters by position: txnToken goes to token, requestId to
     * orderId, orderId to customerId and paymentMode to payerAddress. Its invoke() below builds
     * the request from those fields.
     */
    fun submitPaymentMode(orderId: String, txnToken: String, paymentMode: String): LiveData<Any?> =
        MutableLiveData<Any?>().also { liveData ->
            val requestId = InputValidator.generateId()
            CoroutineScope(dispatchers + errorHandler).launch { ProcessUpiTransaction(txnToken, requestId, orderId, paymentMode, this@ContentViewModel, liveData).invoke() }
        }


    /**
     * trace_start is always sent. trace_end follows only a Success, and it reports response_code
     * as the fixed text "200" rather than the real code. Null ids go into the event maps as null
     * values, and a null unionInfo or drmKEK is sent as an empty string.
     */
    suspend fun fetchComicEpisodes(
        request: FetchComicEpisodesRequest,
        spanId: String?,
        traceId: String?,
        screenName: String?
    ): NetworkResponse<*> {
        useCase.trackMapEventWithSources(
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
        val response = try {
            val res = apiService.getComicEpisodes(
                comicId = request.comicId,
                pageNo = request.currentPtr,
                unionInfo = request.unionInfo ?: "",
                drmKek = request.drmKEK ?: "",
                cohortId = DrmKeyHolder.cohortId,
                isHevcSupported = DrmKeyHolder.isH265HardwareSupported,
                withRead = request.withRead,
                traceId = traceId,
                spanId = spanId,
                screenName = screenName
            )
            val body = res.body()
            if (res.isSuccessful() && body != null) NetworkResponse.Success(body) else NetworkResponse.Failure(res.code())
        } catch (e: Exception) {
            e.toNetworkFailure()
        }
        if (response is NetworkResponse.Success) {
            useCase.trackMapEventWithSources(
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

    /**
     * deviceId is read on the caller's thread. ProcessUpiCollectTransaction binds by position:
     * txnToken to token, deviceId to orderId, orderId to customerId, paymentMode to payerAddress
     * and vpaId to vpa. Its invoke() then passes its orderId and customerId fields as the first
     * two arguments of processUpiCollectTransaction.
     */
    fun startPayment(orderId: String, txnToken: String, paymentMode: String, vpaId: String): LiveData<Any?> {
        val response_ua = MutableLiveData<Any?>()
        val deviceId = InputValidator.instance.getDeviceId();
        val scope = CoroutineScope( this.dispatcher + exceptionHandler)
        scope.launch {
            ProcessUpiCollectTransaction(txnToken, deviceId, orderId, paymentMode, vpaId, this@ContentViewModel, response_ua).invoke() // update LiveData Values according to req
        }
        return response_ua // immediately return live data.
    }


    /**
     * Runs on IO and returns the body when the response is successful and the body is non-null,
     * null otherwise. Exceptions reach the caller, because withContext does not use the handler.
     */
    suspend fun fetchContinueWriting(): ContinueWritingResponse? = withContext(dispatcher + exceptionHandler) {
        val res = apiService.getContinueWritingDetails()

        if (res.isSuccessful() && res.body() != null) {
            res.body()!!
        } else {
            null
        }
    }

    /**
     * walletTransactionCoroutine receives txnToken, the device id read here, orderId, this view
     * model and the LiveData, and sets the outcome.
     */
    fun fetchTransactionStatus(orderId: String, txnToken: String): LiveData<Any?> {
        val deviceId = InputValidator.instance.getDeviceId()
        val response_ua = MutableLiveData<Any?>()

        val scope = CoroutineScope(dispatcher + exceptionHandler)
        scope.launch {
            walletTransactionCoroutine(txnToken, deviceId, orderId, this@ContentViewModel, response_ua)
        }
        return response_ua
    }

    /**
     * Builds a relative URL with with_stats and with_creator fixed to true. Example: bookId b1,
     * isDirectPlay false and isCardDetails true give
     * content_api/comics/b1/get_more_details?with_stats=true&with_creator=true&caller_uid=<getUid3()>&is_direct_play=false&is_card_details=true.
     */
    fun getMoreDetails(bookId: String,isDirectPlay : Boolean,isCardDetails : Boolean): LiveData<Any?> {
        val bookData = MutableLiveData<Any?>()
        val url =
            "content_api/comics/${bookId}/get_more_details?with_stats=${true}&with_creator=${true}&caller_uid=${CommonLib.getUid3()}&is_direct_play=$isDirectPlay&is_card_details=$isCardDetails"
        val scope = CoroutineScope(dispatcher + exceptionHandler)
        scope.launch {
            val more_details = apiService.getBookByUrl(url)
            if (more_details.isSuccessful()) {
                bookData.postValue(more_details.body())
            } else {
                bookData.postValue(null)
            }
        }
        return bookData
    }

    /**
     * sendOtpCoroutine receives txnToken, mobileNumber, this view model, the device id and
     * orderId, and fills the returned LiveData.
     */
    fun sendOtp(orderId: String, txnToken: String, mobileNumber: String): LiveData<Any?> {
        val deviceId = InputValidator.instance.getDeviceId()
        val response_ua = MutableLiveData<Any?>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            sendOtpCoroutine(txnToken, mobileNumber, this@ContentViewModel, deviceId, orderId, response_ua)
        }
        return response_ua
    }

    /**
     * Fetches the category feed for moduleId. On success OnboardingFeedSetter sets the body as an
     * OnboardingCategoryFeedModelWrapper; on failure OnboardingFeedClearer sets null. Both run on
     * the main thread.
     */
    fun getModule(moduleId: String): LiveData<Any?> {
        val moduleData = MutableLiveData<Any?>()
        val scope = CoroutineScope(dispatcher + exceptionHandler)
        scope.launch {


            val feedResponse = apiService.getCategoryFeed(moduleId)
            if (feedResponse.isSuccessful()) {
                withContext(mainDispatcher) {
                    OnboardingFeedSetter(feedResponse, moduleData).run() // update LiveData Values according to req
                }
            } else {
                withContext(mainDispatcher) {
                    OnboardingFeedClearer(moduleData).run()
                }
            }
        }
        return moduleData
    }

    /**
     * Calls getTransactionStatus with orderId, price, planId, status and isUpgrade. coinCount is
     * not sent but is passed to transactionStatusUpdater together with the response. Both outcomes
     * run on the main thread.
     */
    fun createOrder(orderId: String,coinCount:Int?, price: String?, planId: String?, status: String?, isUpgrade: Boolean?): LiveData<Any?> {
        val orderData = MutableLiveData<Any?>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val feedResponse = apiService.getTransactionStatus(orderId, price, planId, status,isUpgrade)
            if (feedResponse.isSuccessful()) {
                withContext(mainDispatcher) {
                    transactionStatusUpdater(feedResponse, orderData,coinCount) // update LiveData Values according to req
                }
            } else {
                withContext(mainDispatcher) {
                    transactionStatusClearer(orderData)
                }
            }
        }

        return orderData
    }

    /**
     * Returns the feedback popup response, or null after logging the failure through
     * logApiFailure.
     */
    suspend fun getFeedbackDialogData(): Any? {
        return try {
            apiService.getFeedbackPopupDialog()
        } catch (e: Exception) {
            logApiFailure("get feedback dialog data is failed",e)
            null
        }
    }

    /**
     * otpValidate binds by position here: txnToken becomes its deviceId, which goes into the
     * request head; otp stays otp; and the device id and orderId become the uid and token
     * arguments of validateOtp.
     */
    fun verifyOtp(orderId: String, txnToken: String, otp: String): LiveData<Any?> {
        val deviceId = InputValidator.instance.getDeviceId()
        val response_ua = MutableLiveData<Any?>()

        val scope = CoroutineScope(dispatcher + exceptionHandler)
        scope.launch {
            otpValidate(txnToken, otp, deviceId, orderId, response_ua as MutableLiveData<PaytmValidateOTPResponseBody?>)
        }
        return response_ua
    }

    /**
     * Only a successful response reaches observers, through HierarchicalFeedSetter on the main
     * thread. A failed response posts nothing.
     */
    fun fetchHierarchicalFeed(): LiveData<Any?> {
        val response_ua = MutableLiveData<Any?>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val res = apiService.getHierarchicalExploreFeed()
            if (res.isSuccessful()) {
                withContext(mainDispatcher) {
                    HierarchicalFeedSetter(res, response_ua).run() // update LiveData Values according to req
                }
            }
        }
        return response_ua
    }

    /**
     * ValidateVpaContinuation binds by position: txnToken to headValue, vpaId to bodyValue, the
     * device id to mid and orderId to sessionId.
     */
    fun validateVpa(orderId: String, txnToken: String, vpaId: String): LiveData<Any?> {
        val deviceId = InputValidator.instance.getDeviceId()
        val response_ua = MutableLiveData<Any?>()

        val scope = CoroutineScope(dispatcher + exceptionHandler)
        scope.launch {
            ValidateVpaContinuation(txnToken, vpaId, this@ContentViewModel, deviceId, orderId, response_ua).run()
        }
        return response_ua
    }



    /**
     * A null or blank hashKey is sent as an empty string, because takeUnless yields null for it
     * and orEmpty turns that into ""; for example, "  " becomes "". Observers receive the whole
     * Response on success, so they can read its code, and null on failure.
     */
    fun sendOtp2(
        phoneNumber: String,
        countryCode: String,
        hashKey: String?,
    ): LiveData<Response<PlivoVerifyOtpResponseModel>?> {
        val responseLiveData: MutableLiveData<Response<PlivoVerifyOtpResponseModel>?> = MutableLiveData()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response =
                apiService.sendOtp(phoneNumber, countryCode, hashKey.takeUnless { it.isNullOrBlank() }.orEmpty())
            if (response.isSuccessful) {
                withContext(dispatcher) {
                    responseLiveData.setOtpStatusResponse(response)
                }
            } else {
                withContext(dispatcher) {
                    responseLiveData.setVerifyOtpFailureResponse()
                }
            }
        }
        return responseLiveData
    }

    /**
     * Unlike sendOtp2, a non-success response is posted as the Response itself. Observers of this
     * method therefore get a Response in both branches, never null; an exception posts nothing.
     */
    fun verifyOtp(
        phoneNumber: String,
        otp: String,
    ): LiveData<Response<PlivoVerifyOtpResponseModel>?> {
        val responseLiveData: MutableLiveData<Response<PlivoVerifyOtpResponseModel>?> = MutableLiveData()

        val maskedBody =
            PlivoVerifyOtpRequestModel(phoneNumber = phoneNumber, otp = otp)
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = apiService.verifyOtp(maskedBody)
            if (response.isSuccessful) {
                withContext(dispatcher) {
                    responseLiveData.setVerifyOtpResponse(response)
                }
            } else {
                withContext(dispatcher) {
                    responseLiveData.setVerifyOtpFailureResponse(response)
                }
            }
        }
        return responseLiveData
    }

    /**
     * Wraps token in a FreeCoinRequest. Any exception returns null.
     */
    suspend fun claimFreeCoins(token: String): BaseResponse<*>? {
        return try {
            apiService.claimFreeCoins(FreeCoinRequest(token))
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Posts the library header body on success and null otherwise, through the named helpers
     * below.
     */
    fun getLibraryHeader(): LiveData<LibraryHeaderModel?> {
        val responseLiveData: MutableLiveData<LibraryHeaderModel?> = MutableLiveData()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = apiService.getUserLibrary()
            if (response.isSuccessful) {
                withContext(dispatcher) {
                    responseLiveData.setLibraryHeaderResponse(response.body())
                }
            } else {
                withContext(dispatcher) {
                    responseLiveData.setLibraryHeaderFailureResponse()
                }
            }
        }
        return responseLiveData
    }

    /**
     * Fetches the library feed for a counter and a content type. getLibraryFeed(profileUid, page)
     * further down is a separate overload that calls a different endpoint.
     */
    fun getLibraryFeed(counter: Int, contentType: String): LiveData<LibraryFeedModel?> {
        val responseLiveData: MutableLiveData<LibraryFeedModel?> = MutableLiveData()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = apiService.getLibraryFeedByType(counter, contentType)
            if (response.isSuccessful) {
                withContext(dispatcher) {
                    responseLiveData.setLibraryFeedResponse(response.body())
                }
            } else {
                withContext(dispatcher) {
                    responseLiveData.setLibraryFeedFailureResponse()
                }
            }
        }
        return responseLiveData
    }

    /**
     * The helpers below are thin postValue wrappers, so each may be called from any thread. The
     * failure helpers post null, except setVerifyOtpFailureResponse, which posts the Response it
     * is given and null only by default.
     */
    private fun MutableLiveData<Response<PlivoVerifyOtpResponseModel>?>.setOtpStatusResponse(response: Response<PlivoVerifyOtpResponseModel>) {
        postValue(response)
    }

    private fun MutableLiveData<Response<PlivoVerifyOtpResponseModel>?>.setVerifyOtpResponse(response: Response<PlivoVerifyOtpResponseModel>) {
        postValue(response)
    }

    private fun MutableLiveData<Response<PlivoVerifyOtpResponseModel>?>.setVerifyOtpFailureResponse(response: Response<PlivoVerifyOtpResponseModel>? = null) {
        postValue(response)
    }

    private fun MutableLiveData<LibraryHeaderModel?>.setLibraryHeaderResponse(response: LibraryHeaderModel?) {
        postValue(response)
    }

    private fun MutableLiveData<LibraryFeedModel?>.setLibraryFeedResponse(response: LibraryFeedModel?) {
        postValue(response)
    }

    private fun MutableLiveData<LibraryFeedModel?>.setLibraryFeedFailureResponse() {
        postValue(null)
    }

    private fun MutableLiveData<LibraryHeaderModel?>.setLibraryHeaderFailureResponse() {
        postValue(null)
    }

    /**
     * On status 1 with a non-null result, the Success wraps the commentModel that was sent, not
     * the server's result. Any other status becomes a Failure with that status, and exceptions go
     * through toNetworkFailure.
     */
    suspend fun postComment(commentModel: CommentModel): NetworkResponse<CommentModel> {
        return try {
            val response = apiService.createComment(commentModel)
            if (response.status == 1 && response.getResult() != null) {
                NetworkResponse.Success(commentModel)
            } else {
                NetworkResponse.Failure(response.status)
            }
        } catch (exception: Exception) {
            exception.toNetworkFailure()
        }
    }

    /**
     * The try block inside the coroutine catches exceptions itself, so a network error posts null
     * instead of reaching exceptionHandler. Success is decided by requireSuccess(), and observers
     * get getResult() of the response.
     */
    fun fetchLibraryComics(
        page: Int,
        contentType: String
    ): LiveData<LibraryShareComicsResponseModel?> {
        val responseLiveData: MutableLiveData<LibraryShareComicsResponseModel?> = MutableLiveData()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            try {
                val response = apiService.getLibraryComics(page, contentType)
                if (response.requireSuccess()) {
                    withContext(dispatcher) {
                        responseLiveData.setShareComicsResponse(response.getResult())
                    }
                } else {
                    withContext(dispatcher) {
                        responseLiveData.setShareComicsFailureResponse()
                    }
                }
            } catch (_: Exception) {
                withContext(dispatcher) {
                    responseLiveData.setShareComicsFailureResponse()
                }
            }
        }
        return responseLiveData
    }

    private fun MutableLiveData<LibraryShareComicsResponseModel?>.setShareComicsResponse(response: LibraryShareComicsResponseModel?) {
        postValue(response)
    }

    private fun MutableLiveData<LibraryShareComicsResponseModel?>.setShareComicsFailureResponse() {
        postValue(null)
    }



    /**
     * caller is passed twice, as the first and the fifth argument of DeviceMetaUpdateCoroutine. A
     * null spanId or extra is sent as an empty string, and errorHandler discards exceptions.
     */
    fun updateDeviceMeta(traceId: String, spanId: String?, caller: String, extra: String?) {
        CoroutineScope(dispatchers + errorHandler).launch {
            DeviceMetaUpdateCoroutine(caller, spanId.orEmpty(), traceId, this@ContentViewModel, caller, extra.orEmpty()).invoke()
        }
    }

    /**
     * The update is sent only when forced, or when getClevertapSignalToken() is empty and
     * isFirebaseTokenSent() is true. Example: an empty token with the sent flag true sends; a
     * non-empty token with force false skips. The response is ignored.
     */
    fun updateDeviceMetaData(
            model: DeviceMetaDataUpdateModel,
            force: Boolean = false,
            uniqueTraceID: String,
            spanId: String?,
            screenName: String,
            sourceTag: String?
    ) {
        if ((TextUtils.isEmpty(CommonLib.getClevertapSignalToken()) && CommonLib.isFirebaseTokenSent()) || force)
            CoroutineScope(dispatcher + exceptionHandler).launch {
                apiService.updateDeviceMeta(model, uniqueTraceID, spanId, screenName, sourceTag)
            }
    }

    /**
     * trace_start is sent before launching. trace_end and the device update follow only a
     * successful response. A null spanId becomes the text "null" in both maps.
     */
    fun traceIpLocation(
            uniqueTraceID: String,
            spanId: String?,
            screenName: String?
    ) {
        val startMap = mutableMapOf<String, String>()
        startMap["span_id"] = spanId.toString()
        startMap["trace_id"] = uniqueTraceID.toString()
        startMap["api_name"] = "http://ip-api.com"
        startMap["event_type"] = "api_request"
        startMap["request_time"] = System.currentTimeMillis().toString()

        useCase.trackMapEventWithSources("trace_start", startMap, "screen_name" to screenName)

        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = ipApi.getIpLocale()
            if (response.isSuccessful()) {
                val endMap = mutableMapOf<String, String>()
                endMap["span_id"] = spanId.toString()
                endMap["trace_id"] = uniqueTraceID.toString()
                endMap["api_name"] = "http://ip-api.com"
                endMap["event_type"] = "api_response"
                endMap["response_code"] = "${response.code()}"
                endMap["request_time"] = System.currentTimeMillis().toString()

                useCase.trackMapEventWithSources("trace_end", endMap, "screen_name" to screenName)

                val model = response.body()
                // Only a response with a non-empty city is stored. Otherwise the saved city,
                // state, zip and locale keep their previous values.
                if (model != null && !TextUtils.isEmpty(model?.city)) {
                    AppConfig.ipLocale = model
                    // The first three props keep their defaults
                    val props =
                            DeviceMetaDataUpdateModel.Props(
                                    osVersion = Build.VERSION.SDK_INT.toString()
                            )
                    val update =
                            DeviceMetaDataUpdateModel(
                                    CommonLib.getDeviceId(),
                                    model.zip,
                                    model.city,
                                    model.region,
                                    model.country,
                                    props
                            )
                    // The comparison must come before setSavedCityFromIp below; otherwise the
                    // saved city would always equal model.city and no update would be sent.
                    // updateDeviceMetaData is not forced here, so its token check still applies,
                    // and a null screenName is sent as the text "null".
                    if (CommonLib.getSavedCityFromIp() != model.city) {
                        updateDeviceMetaData(
                                update,
                                uniqueTraceID = uniqueTraceID,
                                spanId = spanId,
                                screenName = "$screenName",
                                sourceTag = ""
                        )
                    }
                    CommonLib.setSavedCityFromIp(model.city)
                    CommonLib.setSavedStateFromIp(model.region)
                    CommonLib.setSavedZipcodeFromIp(model.zip)
                    CommonLib.saveLocaleData(model)
                }
            }
        }
    }

    /**
     * Reads the JSON written by saveConfigToDb and parses it with AppConfigHolder's Gson. A
     * missing row gives null, and so does any exception, such as malformed JSON, so callers treat
     * both cases as having no cached config.
     */
    suspend fun loadAuthConfig(): AuthConfigWrapper? {
        return try {
            val entity =
                    localDataSource.database
                            .localConfigStore
                            .findConfig(LocalConfigEntity.getConfigId(ConfigEntityType.GET_CONFIG))
            if (entity == null) null
            else AppConfigHolder.getGson().fromJson(entity.data, AuthConfigWrapper::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The CommonLib flag is checked first and is set only when ResponseUtils.isSuccess accepts the
     * response, so a failed or thrown call is tried again on the next invocation. Exceptions from
     * both the request and the success check are swallowed.
     */
    suspend fun trackDeviceInstall() {
        if (CommonLib.isDeviceUpdateCalled()) return

        val response =
                try {
                    apiService.trackDeviceInstall(
                            DeviceUpdateInstallRequest(
                                    UserPrefs.lastSource
                            )
                    )
                } catch (e: Exception) {
                    return
                }
        try {
            if (ResponseUtils.isSuccess(response)) {
                CommonLib.markDeviceUpdateCalled()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Placement is always "reader". A successful response with a null body or a null result posts
     * nothing; a failed one posts null.
     */
    fun fetchNextRecommendedComic(comicId: String): LiveData<Any?> {

        val autoReadLiveData: MutableLiveData<Any?> = MutableLiveData()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = apiService.getNextRecommendedComic(comicId, "reader")
            if (response.isSuccessful()) {
                if (isNotNull(response.body())) {
                    val comicResponse = response.body() as BaseResponse<AutoReadModel>?
                    if (isNotNull(comicResponse?.getResult())) {
                        withContext(dispatcher) {
                            autoReadLiveData.postValue(comicResponse?.getResult())
                        }
                    }
                }
            } else {
                withContext(dispatcher) {
                    autoReadLiveData.postValue(null)
                }
            }
        }

        return autoReadLiveData
    }

    /**
     * Returns the raw acknowledgement response, or null after recording an InStreamAdException.
     */
    suspend fun postInstreamAcknowledgement(instreamAcknowledgementRequest: InstreamAcknowledgementRequest?): Any? {
        return try {
            apiService.acknowledgeInstreamAd(instreamAcknowledgementRequest)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                    InStreamAdException(
                            "Exception in posting acknowledgement",
                            e
                    )
            )
            null
        }
    }

    /**
     * Collects the primary and then the secondary ad show id, each only when set, and joins them
     * with CommonLib.joinWithComma; for ids a and b the list is [a, b]. getThreeLikedShows()!! is
     * evaluated inside the coroutine, so a null there throws and the handler leaves the LiveData
     * without a value.
     */
    fun fetchCategorySelectionFeed(isForLike: Boolean): LiveData<Any?> {
        val showIds = mutableListOf<String>()
        if (CommonLib.getAdShowId() != null) {
            showIds.add(CommonLib.getAdShowId()!!)
        }
        if (CommonLib.getAdShowIdSecondary() != null) {
            showIds.add(CommonLib.getAdShowIdSecondary()!!)
        }

        val primarySecondaryId = CommonLib.joinWithComma(showIds)

        val onboardingLiveData = MutableLiveData<Any?>()

        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response =
                    apiService.getCategorySelectionFeed(
                            primarySecondaryId,
                            isForLike,
                            CommonLib.getThreeLikedShows()!!
                    )
            if (response.isSuccessful()) {
                withContext(dispatcher) {
                    onboardingLiveData.postValue(response.body())
                }
            } else {
                withContext(dispatcher) {
                    onboardingLiveData.postValue(null)
                }
            }
        }

        return onboardingLiveData
    }

    /**
     * Maps actionId to its name through EventActions.getActionName and sends the action
     * fire-and-forget. The response is ignored, and exceptions only print.
     */
    fun postAction(
            entityId: String,
            entityType: String,
            actionId: Int,
            status: String,
            actionDetails: String
    ) {
        val model =
                PostActionModel(
                        entityId,
                        entityType,
                        EventActions.getActionName(actionId),
                        null,
                        null
                )
        model.status = status
        model.actionDetails = actionDetails

        CoroutineScope(dispatcher + exceptionHandler).launch { apiService.updateUserAction(model) }
    }

    /**
     * Posts the order-status body on success and null otherwise.
     */
    fun getOrder(orderId: String): LiveData<Any?> {
        val orderStatus = MutableLiveData<Any?>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = apiService.getOrderStatus(orderId)
            if (response.isSuccessful()) {
                withContext(dispatcher) { orderStatus.postValue(response.body()) }
            } else {
                withContext(dispatcher) { orderStatus.postValue(null) }
            }
        }

        return orderStatus
    }




    /**
     * source, comicId and episodeId go through toString(), so a null field is sent as the text
     * "null". A non-success response returns null without a record; only exceptions are recorded,
     * as a CoroutinesIOException.
     */
    suspend fun prefetchInStreamAd(model: InstreamRequestModel): InstreamAdModel? {
        try {
            val response = apiService.getEligibleInstreamAds(
                model.source.toString(),
                model.comicId.toString(),
                model.episodeId.toString(),
                model.naturalSequenceNumber
            )
            if (response.isSuccessful()) {
                return response.body()
            }
            return null
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                CoroutinesIOException("DefaultDataSource.prefetchInStreamAd", e)
            )
            return null
        }
    }

    /**
     * Success carries getResult(), checked to be non-null. Any other status becomes a Failure with
     * that status, and exceptions go through toNetworkFailure.
     */
    suspend fun fetchOrderedIncentAssets(): NetworkResponse<Any> {
        return try {
            val response = apiService.getOrderedIncentAssets()
            // A status of 1 marks a successful call
            if (response.status == 1 && response.getResult() != null) {
                NetworkResponse.Success(response.getResult()!!)
            } else {
                NetworkResponse.Failure(errorCode = response.status)
            }
        } catch (e: Exception) {
            e.toNetworkFailure()
        }
    }

    /**
     * Posts true for a successful cash-on-delivery request and false otherwise. The request body
     * is built before launch from the address fields, in the order given. An exception posts
     * nothing.
     */
    fun processCodOrder(
        orderId: String, addressLine1: String, addressLine2: String,
        pincode: String, city: String, state: String
    ): LiveData<Boolean> {
        val codOrderResponseMld = MutableLiveData<Boolean>()
        val coroutineScope = CoroutineScope(dispatcher+exceptionHandler)
        val requestBody =  ProcessTransactionCODPostRequestBody(
            orderId, addressLine1, addressLine2, pincode, city, state
        )
        coroutineScope.launch {
            val response = apiService.postCashOnDelivery(requestBody)
            if(response.isSuccessful()) codOrderResponseMld.postValue(true)
            else{
                codOrderResponseMld.postValue(false)
            }
        }
        return codOrderResponseMld
    }

    /**
     * Overload keyed by profileUid and page. It calls getLibraryFeed on the API and posts the body
     * or null.
     */
    fun getLibraryFeed(profileUid: String, page: Int): LiveData<LibraryFeedModel?> {
        val feedMLD = MutableLiveData<LibraryFeedModel?>()
        val coroutineScope = CoroutineScope(dispatcher+exceptionHandler)
        coroutineScope.launch {
            val response = apiService.getLibraryFeed(profileUid, page)
            if(response.isSuccessful()) {
                val fetchedFeed = response.body()
                // Assigning value directly is only allowed on the main thread; dispatcher is a
                // background one, so the result is posted.
                feedMLD.postValue(fetchedFeed)
            } else feedMLD.postValue(null)
        }
        return feedMLD
    }

    /**
     * Posts the report response body or null; an exception posts nothing.
     */
    fun postRecordReport(postRecordReportData: PostRecordReportData): LiveData<Any?> {
        val postRecordReportResponseLiveData =
            MutableLiveData<Any?>()
        val coroutineScope = CoroutineScope(dispatcher+exceptionHandler)
        coroutineScope.launch {
            val postRecordReport = apiService.recordReportType(postRecordReportData)
            if(postRecordReport.isSuccessful()) postRecordReportResponseLiveData.postValue(
                postRecordReport.body()
            )
            else postRecordReportResponseLiveData.postValue(null)
        }

        return postRecordReportResponseLiveData
    }

    /**
     * Assigns on the main thread: the body on success, null otherwise.
     */
    fun fetchPersonalisedNotification(): LiveData<Any?>
    {
        val appStatusResponseLiveData = MutableLiveData<Any?>()
        val coroutineScope = CoroutineScope(dispatcher+exceptionHandler)
        coroutineScope.launch {
            val pendingNotificationResponse =
                apiService.getPersonalisedNotification()
            if (pendingNotificationResponse.isSuccessful()) {
                withContext(mainDispatcher) {
                    appStatusResponseLiveData.value = pendingNotificationResponse.body()
                }
            } else {
                withContext(mainDispatcher) {
                    appStatusResponseLiveData.value = null
                }
            }
        }
        return appStatusResponseLiveData
    }

    /**
     * Reports the outcome as a Boolean assigned on the main thread. A non-success response also
     * records an ApiCallFailException with the getUid3() id, and an exception posts nothing.
     */
    fun resumeSubscription(): LiveData<Boolean>
    {
        val resumeSubscriptionResponseLiveData = MutableLiveData<Boolean>()
        val coroutineScope = CoroutineScope(dispatcher+exceptionHandler)
        coroutineScope.launch {
            val subscriptionResponse = apiService.resumeSubscription()
            if (subscriptionResponse.isSuccessful()) {
                withContext(mainDispatcher) {
                    resumeSubscriptionResponseLiveData.value = true
                }
            } else {
                withContext(mainDispatcher) {
                    resumeSubscriptionResponseLiveData.value = false
                }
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

    /**
     * The same Remote Config key is read as seconds here, while fetchConfigWithTrace reads it as
     * minutes. Example: 30 gives 30000 ms; if the call takes longer, withTimeout throws and the
     * outer catch returns Failure(exception = e). A value of 0 or less uses
     * RetryHelper.retryWithDefaults instead.
     */
    suspend fun fetchPlayerConfig(): NetworkResponse<PlayerConfig> {
        return try {
            val timeoutSeconds = remoteConfig.getLong("app_not_opening_fix_timeout_v2")

            val response = if (timeoutSeconds > 0) {
                withTimeout(TimeUnit.SECONDS.toMillis(timeoutSeconds)) {
                    apiService.getPlayerConfig()
                }
            } else {
                RetryHelper.retryWithDefaults {
                    apiService.getPlayerConfig()
                }
            }

            // The inner try turns errors raised while reading the response into toNetworkFailure.
            // The outer try handles errors from the request, the timeout or the retry.
            try {
                // Success needs all three: isSuccessful() true, code() equal to 200, and a non-null result.
                // Otherwise the failure keeps code() as its code and the body message.
                if (response?.isSuccessful().orFalse() && response != null && response.code() == 200 && response.body()?.getResult() != null) {
                    NetworkResponse.Success(response.body()?.getResult()!!)
                } else {
                    NetworkResponse.Failure(
                        errorCode = response?.code(),
                        errorMsg = response?.body()?.message
                    )
                }
            } catch (e: Exception) {
                e.toNetworkFailure()
            }

        } catch (e: Exception) {
            NetworkResponse.Failure(exception = e)
        }
    }



    /**
     * Returns the submission response, or null after logging through logApiFailure.
     */
    suspend fun submitFeedback(feedbackRequest: FeedBackSubmitionRequest?): BaseResponse<*>? {
        return try {
            apiService.submitFeedbackPopup(feedbackRequest)
        } catch (e: Exception) {
            logApiFailure("submit feedback api is failed", e)
            null
        }
    }

    /**
     * Arguments map to postVideoIncentPostback as follows: episodeId to streakId, adSource
     * (falling back to request.ctaSource) to ctaSource, clickSource to adSource, cancelSource to
     * clientHash, type to comicType and adId to token. Null strings become empty through
     * nullToEmpty, a null blockReward becomes false, and every exception returns null.
     */
    suspend fun watchVideoAck(
        request: WatchVideoAckRequest,
        bookId: String?,
        episodeId: String?,
        adSource: String?,
        clickSource: String?,
        cancelSource: String?,
        type: String?,
        adId: String?,
    ): BaseResponse<*>? {
        return try {
            apiService.postVideoIncentPostback(
                clientAsset = request.clientAsset,
                clientAssetAction = request.clientAssetAction,
                actionType = request.actionType,
                coinsOffered = request.coinsOffered,
                blockReward = request.blockReward ?: false,
                comicId = bookId,
                streakId = episodeId,
                ctaSource = adSource ?: request.ctaSource.nullToEmpty(),
                adSource = clickSource.nullToEmpty(),
                clientHash = cancelSource.nullToEmpty(),
                comicType = type.nullToEmpty(),
                // Logged-in users are identified by uid, others fall back to the shared value
                uid = if (CommonLib.isLoggedIn()) CommonLib.getUid3() else SharedState.languageCode,
                token = adId
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * trace_start is sent on the caller's thread. DrmKeyHolder's union id, getKek() and
     * isH265HardwareSupported are read inside the coroutine, so they reflect the values at request
     * time. placement is always "reel_player".
     */
    fun getRecommendedComics(comicId: String, spanId: String?, uniqueTraceID: String, screenName: String): LiveData<Any?> {
        val result = MutableLiveData<Any?>()
        val spanParams: MutableMap<String, String> = LinkedHashMap()
        spanParams["span_id"] = spanId.toString()
        spanParams["trace_id"] = uniqueTraceID.toString()
        spanParams["api_name"] = "feed_api/recommended_comics"
        spanParams["event_type"] = "api_request"
        spanParams["request_time"] = System.currentTimeMillis().toString()
        useCase.trackMapEventWithSources("trace_start", spanParams, "screen_name" to screenName)
        CoroutineScope(dispatcher.plus(exceptionHandler)).launch {
                val unionId = DrmKeyHolder.getUnionId()
                val kek = DrmKeyHolder.getKek()
                val h265Supported = DrmKeyHolder.isH265HardwareSupported
                val response = apiService.getRecommendedComics(
                    comicId = comicId,
                    placement = "reel_player",
                    unionInfo = unionId,
                    drmKek = kek,
                    isHevcSupported = h265Supported,
                    traceId = uniqueTraceID,
                    spanId = spanId,
                    screenName = screenName
                )
                if (response.isSuccessful) {
                    val endParams = LinkedHashMap<String, String>()
                    endParams["span_id"] = spanId.toString()
                    endParams["trace_id"] = uniqueTraceID.toString()
                    endParams["api_name"] = "feed_api/recommended_comics"
                    endParams["event_type"] = "api_response"
                    endParams["response_code"] = response.code().toString()
                    endParams["request_time"] = System.currentTimeMillis().toString()
                    useCase.trackMapEventWithSources("trace_end", endParams, "screen_name" to screenName)

                    // A successful response with a null body or a null result posts nothing. Only
                    // non-null results go through RecommendationResultCoroutine on the main
                    // thread, and a failed response goes through ClearValueCoroutine.
                    if (response.body().isNotNull() && response.body()?.getResult().isNotNull()) {
                        withContext(mainDispatcher) { RecommendationResultCoroutine(result as MutableLiveData<BaseRecommendationModel?>, response as Response<Any>)() }
                    }
                } else {
                    withContext(mainDispatcher) { ClearValueCoroutine(result)() }
                }
            }
        return result
    }


    /**
     * Same contract as postRecordReport, for reportContent.
     */
    fun reportPost(postReportData: PostReportData): LiveData<Any?> {
        val result = MutableLiveData<Any?>()
        CoroutineScope(dispatcher.plus(exceptionHandler)).launch { val response = apiService.reportContent(postReportData)
            if (response.isSuccessful) {
                result.postValue(response.body())
            } else {
                result.postValue(null)
            }
        }
        return result
    }

    suspend fun sendWatchVideoAck(request: WatchVideoAckRequest?): BaseResponse<*>? {
        return try {
            apiService.createWatchReward(request)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Builds content_api/comics/<bookId>/preview and posts the body or null.
     */
    fun fetchComicPreview(bookId: String): LiveData<Any?> {
        val result = MutableLiveData<Any?>()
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

    /**
     * The Network and mobileNumber go to IdVerificationRunner together with the LiveData cast to
     * MutableLiveData<Boolean>; that cast is not checked at run time.
     */
    fun requestMobileVerification(mobileNumber: String, network: Network): LiveData<Any?> {
        val responseLiveData = MutableLiveData<Any?>()
        CoroutineScope(dispatcher.plus(exceptionHandler)).launch { IdVerificationRunner(network, mobileNumber, responseLiveData as MutableLiveData<Boolean>) }
        return responseLiveData
    }

    /**
     * Sends placementType.value with the comic id and the paging values. Any exception returns
     * null.
     */
    suspend fun fetchRecommendationFeed(request: RecommendationFeedRequest): BaseResponse<*>? {
        return try {
            apiService.getFeedRecommendations(
                comicId = request.comicId,
                placementType = request.placementType.value,
                pageNo = request.pageNo,
                pageSize = request.pageSize
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Skipped once CommonLib.hasSentInstallInfo() returns true. Otherwise InstallTrackingSender
     * receives name, deviceId, the trace id and onboardingScreen.
     */
    fun logOnboardingTrace(name: String?, uniqueTraceID: String, deviceId: String?, onboardingScreen: String) {
        if (!CommonLib.hasSentInstallInfo()) {
            CoroutineScope(dispatcher.plus(exceptionHandler)).launch { InstallTrackingSender(name, deviceId, uniqueTraceID, onboardingScreen) }
        }
    }

    /**
     * UserPrefs.deviceId is replaced on the caller's thread before the coroutine starts, so a
     * fetchBureauAccess call made after this sends the new id. BureauVerifyCoroutine then runs
     * with the network and fills the returned LiveData.
     */
    fun startSession(network: Network): LiveData<Any?> {
        // Every new session gets a fresh random id
        val sessionId = UUID.randomUUID().toString()
        UserPrefs.deviceId = sessionId

        val responseLiveData = MutableLiveData<Any?>()
        CoroutineScope(dispatcher.plus(exceptionHandler)).launch { BureauVerifyCoroutine(network, this@ContentViewModel, responseLiveData as MutableLiveData<Boolean>)() }
        return responseLiveData
    }

    /**
     * Overload that takes a ready URL and returns the raw player feed response, or null on any
     * exception.
     */
    suspend fun fetchComicEpisodes(url: String): BaseResponse<*>? {
        return try {
            apiService.getPlayerFeedByUrl(url)
        } catch (e: Exception) {
            null
        }
    }



    /**
     * Sets the unlocked status only when the response is successful and its code is exactly 200; a
     * 204, although successful, changes nothing. Nothing here sets the status to false.
     */
    fun updateUnlockStatus() {
        CoroutineScope(dispatcher + scopeCoroutineExceptionHandler).launch {
            val getUserProfileApi = contentApi.updateUnlockStatus()
            if (getUserProfileApi.isSuccessful() && getUserProfileApi.code() == 200) {
                CommonLib.setUserUnlockedStatus(true)
            }
        }
    }

    /**
     * CommonLib.getUid()!! is read inside the coroutine, so a null uid throws there and the
     * handler leaves the LiveData empty. Results are assigned on the main thread, and a failure
     * also records an ApiCallFailException with getUid().
     */
    fun cancelSubscription(message: String): LiveData<Boolean> {
        val cancelSubResponse = MutableLiveData<Boolean>()
        CoroutineScope(dispatcher + scopeCoroutineExceptionHandler).launch {

            val uid = CommonLib.getUid()
            val cancelSubRequest = CancelSubscriptionPostBody(uid!!, message)

            val cancelSubResult = contentApi.cancelSubscription(cancelSubRequest)

            if (cancelSubResult.isSuccessful()) {
                withContext(mainDispatcher) {
                    cancelSubResponse.value = (true)
                }
            } else {
                withContext(mainDispatcher) {
                    cancelSubResponse.value = (false)
                }
                FirebaseCrashlytics.getInstance().recordException(
                    ApiCallFailException("payment/cancel_subscription response null for ${CommonLib.getUid()}", null)
                )
            }
        }
        return cancelSubResponse
    }

    /**
     * A failed response posts nothing, so observers get a value only for a successful response,
     * whose body may still be null.
     */
    fun fetchMoreLikeThis(
        comicId: String?,
        placementType: String?,
        pageNo: Int,
        pageSize: Int,
    ): LiveData<FeedWidgetPaginationModel> {
        val paginationModel = MutableLiveData<FeedWidgetPaginationModel>()

        CoroutineScope(dispatcher + scopeCoroutineExceptionHandler).launch {

            val getMoreLikeThis = contentApi.getMoreLikeThis(comicId, placementType, pageNo, pageSize)
            if(getMoreLikeThis.isSuccessful()){
                val responseBody = getMoreLikeThis.body()
                withContext(mainDispatcher) {
                    paginationModel.value = (responseBody)
                }
            }
        }
        return paginationModel
    }

    /**
     * A userGroup equal to the literal "%s" is sent as "default"; any other value, null included,
     * is sent as given. The request is fire-and-forget.
     */
    fun trackScreenView(uniqueTraceID: String, topic: String?, screenName: String, ipCountry: String?, userGroup: String?) {
        CoroutineScope(dispatcher + scopeCoroutineExceptionHandler).launch {
            contentApi.updateUserCourse(UserCourseUpdateRequest(ipCountry, topic, uniqueTraceID, (if (userGroup != "%s") userGroup else "default"), screenName))
        }
    }

    /**
     * A null uid is sent as an empty string. Returns the transaction response, or null on any
     * exception.
     */
    suspend fun requestCashback(sku: String?, amount: Int): BaseResponse<*>? {
        return try {
            val body = CashbackTxnRequest(
                CommonLib.getUid()?:"",
                sku,
                amount
            )
            contentApi.createCashbackTransaction(body)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same contract as fetchMoreLikeThis, for a page given by its URL.
     */
    fun loadPageFromUrl(url: String): LiveData<FeedWidgetPaginationModel> {
        val paginationModel = MutableLiveData<FeedWidgetPaginationModel>()

        CoroutineScope(dispatcher + scopeCoroutineExceptionHandler).launch {

            val paginationResponse = contentApi.getFeedWidgetByUrl(url)
            if(paginationResponse.isSuccessful()){
                val result = paginationResponse.body()
                withContext(mainDispatcher) {
                    paginationModel.value = (result)
                }
            }
        }
        return paginationModel
    }

    /**
     * A null request throws at request!! and is swallowed along with every other exception. The
     * response is not used.
     */
    suspend fun updateLanguagePreference(request: UpdateLanguagePreferenceRequest?) {
        try {
            val response = contentApi.updatePlaybackLanguage(request!!)
        }catch (e: Exception){}
    }

    /**
     * Uses two separate try blocks, one for the request and one for reading the result, and both
     * turn an exception into toNetworkFailure. A null appsFlyerId is sent as an empty string.
     * Success needs status 1 and a non-null result.
     */
    suspend fun getAppsFlyerGcd(appsFlyerId: String?): NetworkResponse<Any> {
        val gcdResponse = try {
            contentApi.getAppsFlyerGcd(appsFlyerId.orEmpty())
        } catch (e: Exception) {
            return e.toNetworkFailure()
        }

        return try {
            val dataLookup = gcdResponse.getResult()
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

    /**
     * The LiveData starts with null, so an observer gets null at once and the real value later.
     * uid!! is evaluated in the coroutine, so with a null uid it throws and observers see only the
     * initial null.
     */
    fun loadUserReferrals(): LiveData<Any?> {
        val result = MutableLiveData<Any?>(null)
        CoroutineScope(dispatcher + scopeCoroutineExceptionHandler).launch {

            val uid = CommonLib.getUid()
            val userReferralsRequest = contentApi.getUserReferrals(uid!!)
            if (userReferralsRequest.isSuccessful()) {
                withContext(mainDispatcher) {
                    result.value = (userReferralsRequest.body())
                }
            } else {
                withContext(mainDispatcher) {
                    result.value = (null)
                }
            }
        }
        return result
    }

    /**
     * Sends an InstallPostBody fire-and-forget; the response is ignored.
     */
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


    /**
     * On a non-success response the error body is parsed with BaseResponse.parse, so callers get
     * the server's error payload instead of null. Null is returned only on an exception.
     */
    suspend fun deductCoins(
        request: DeductCoinRequest
    ): BaseResponse<*>? {
        return try {
            val response = contentApi.unlockEpisode(request)
            if (response.isSuccessful()) {
                response.body()
            } else {
                BaseResponse.parse(response.errorBody())
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Success needs a successful response with a non-null body; otherwise the Failure holds the
     * HTTP code.
     */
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

            if (response.isSuccessful() && response.body() != null) {
                NetworkResponse.Success(response.body()!!)
            } else {
                NetworkResponse.Failure(response.code())
            }
        } catch (e: Exception) {
            e.toNetworkFailure()
        }
    }

    /**
     * Exceptions are recorded in Crashlytics as they are, and then null is returned.
     */
    suspend fun sendReferralInvite(
        request: UserReferralInviteRequest
    ): BaseResponse<*>? {
        return try {
            contentApi.recordUserReferralVisit(request)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * Exchanges code for an access token with the OAuth authorization_code grant, synchronously on
     * IO through execute(). A failed response or a null body gives null. Exceptions reach the
     * caller, because withContext does not use the handler.
     */
    suspend fun fetchOAuthToken(
        clientId: String,
        clientSecret: String,
        code: String
    ): OAuthAccessTokenResponse? {
        return withContext(
            dispatcher + exceptionHandler
        ) {
            val response = trueCallerApi.fetchAccessToken(
                "authorization_code",
                code,
                clientId,
                clientSecret
            ).execute()
            if (response.isSuccessful() && response.body() != null) response.body() else null
        }
    }

    /**
     * Posts the categories body or null. comicId and episodeId may be null.
     */
    fun fetchReportingCategories(
        comicId: String?,
        episodeId: String?
    ): LiveData<Any?> {
        val data = MutableLiveData<Any?>()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = contentApi.getContentReportingCategories(
                comicId, episodeId
            )
            if (response.isSuccessful()) data.postValue(response.body()) else data.postValue(null)
        }
        return data
    }

    /**
     * A null param or a null request throws at !! and is swallowed together with all request
     * errors.
     */
    suspend fun updateLanguagePreference(
            param: String?,
            request: UpdateLanguagePreferenceRequest?
    ) {
        try {
            contentApi.updateComicLanguagePreference(param!!, request!!)
        } catch (e: Exception) {
        }
    }

    fun fetchNetBankingBanks(
        orderId: String,
        txnToken: String
    ): LiveData<Any?> {
        // Same contract as fetchReportingCategories: null on an unsuccessful response, and no value at all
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
     * Resets AppConfig.rewardAckAttempt to 0, increments it each time the request block runs, and
     * sends the count minus one, so the first attempt sends 0 and the third sends 2. The predicate
     * given to RetryHelper.retryWithDelay is true for a non-successful response. Returns the
     * result of a successful response, otherwise null; exceptions print and return null.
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
            AppConfig.rewardAckAttempt = 0

            // Up to 6 attempts, 1 second apart
            val response = RetryHelper.retryWithDelay(
                6,
                1000L,
                { !it.isSuccessful }
            ) {
                // The uid is sent only for logged-in users. isFailed true is sent as "failed", and
                // false or null as an empty string. SharingState.counter is read again on each
                // attempt.
                AppConfig.rewardAckAttempt++
                contentApi.acknowledgeReward(
                    if (CommonLib.isLoggedIn()) CommonLib.getUid() else null,
                    rewardType,
                    rewardTypeId.orEmpty(),
                    ackId.orEmpty(),
                    orderId.orEmpty(),
                    paymentType,
                    if (isFailed == true) "failed" else "",
                    transactionId,
                    errorMessage,
                    adSessionId,
                    amount,
                    jsonString,
                    SharingState.counter,
                    source,
                    placement,
                    AppConfig.rewardAckAttempt - 1
                )
            }

            if (response.isSuccessful) {
                response.body()?.getResult()
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }



    /**
     * A further reference to Dispatchers.Main, alongside mainDispatcher.
     */
    internal val computeScope: CoroutineDispatcher = Dispatchers.Main

    /**
     * Returns at once, and the value arrives later through postValue. When isSuccessful() is false, observers
     * get null and the failure is recorded in Crashlytics with the id from CommonLib.getUid3(). A
     * thrown exception goes to the injected coroutineExceptionHandler, and this block posts
     * nothing.
     */
    fun loadExploreFeed(): LiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        CoroutineScope(ioDispatcher + coroutineExceptionHandler).launch {
            val response = contentApiService.getOnboardingExploreFeed()
            if (response.isSuccessful()) {
                withContext(mainDispatcher) { liveData.postValue(response.body()) }
            } else {
                withContext(mainDispatcher) { liveData.postValue(null) }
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
            // SharingState.counter is read at call time and sent with each request. Only .result of
            // the response is returned, and an exception yields null.
            contentApiService.getRewardedVideo(
                entityId,
                entityType,
                source,
                placement,
                count,
                type,
                limit,
                enabled,
                SharingState.counter
            ).getResult()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Posts the onboarding books body or null; abExperiment may be null.
     */
    fun fetchOnboardingBook(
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
            // When isSuccessful() is false, null is posted. A thrown exception goes to the injected handler,
            // and this block then posts no value.
            data.postValue(if (response.isSuccessful()) response.body() else null)
        }

        return data
    }

    /**
     * The body's last field is the fixed value "gp". The local exceptionHandler shadows the
     * class-wide one, so an exception here posts null, and observers get a value in every outcome.
     */
    fun updateOrderStatus(
        orderId: String,
        state: String,
        txnToken: String,
    ): LiveData<Any?> {
        val response = MutableLiveData<Any?>()
        val body = PaymentUpdateOrderStatusRequestBody(orderId, state, txnToken, "gp")
        val exceptionHandler = CoroutineExceptionHandler { _, _ -> response.postValue(null) }
        CoroutineScope(ioDispatcher + exceptionHandler).launch {
            val apiResponse = contentApiService.updateOrderStatus(body)
            // A null body() is handled the same as isSuccessful() being false, so observers get null in both
            // cases.
            if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                response.postValue(apiResponse.body())
            } else {
                response.postValue(null)
            }
        }
        return response
    }

    /**
     * Requests pincode/<pincode> (for example, pincode 560001 gives pincode/560001) and posts the
     * first post office of the first entry. A successful response with a null or empty body posts
     * nothing, and an entry without post offices posts null.
     */
    fun fetchPostOffice(pincode: String): LiveData<Any?> {
        val postOffice = MutableLiveData<Any?>()
        val url = "pincode/" + pincode
        CoroutineScope(ioDispatcher + coroutineExceptionHandler).launch {
            val response = pincodeApiService.getPincodeServices(url)
            if (response.isSuccessful()) {
                val body = response.body()
                if (body != null && body.isNotEmpty()) {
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

    /**
     * The local handler posts null on any exception, so every outcome reaches observers: the body
     * on success, null on failure.
     */
    fun fetchOnboardingData(
        uniqueTraceID: String,
        auxiliaryName: String?,
        onboardingScreen: String
    ): LiveData<Any?> {

        val data = MutableLiveData<Any?>()
        val handler = CoroutineExceptionHandler { _, _ -> data.postValue(null) }

        CoroutineScope(ioDispatcher + handler).launch {
            val response = contentApiService.getOnboardingFeed(
                uniqueTraceID,
                auxiliaryName,
                onboardingScreen
            )
            data.postValue(if (response.isSuccessful()) response.body() else null)
        }

        return data
    }

    /**
     * Forwards all player-feed parameters in order and posts the body or null. An exception posts
     * nothing.
     */
    fun fetchComicPlayerFeed(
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
            if (response.isSuccessful()) {
                // postValue is called from mainDispatcher (Dispatchers.Main), and LiveData delivers
                // the value to observers on the main thread.
                withContext(mainDispatcher) { data.postValue(response.body()) }
            } else {
                withContext(mainDispatcher) { data.postValue(null) }
            }
        }
        return data
    }


    // Holders for the suspend blocks written as extensions below this class.
    class ProcessUpiCollectTransaction(val token: String, val orderId: String, val customerId: String, val payerAddress: String, val vpa: String, viewModel: ContentViewModel, val result: MutableLiveData<Any?>) {
        /**
         * paytmApi and mainDispatcher are copied from the view model when the holder is built, so
         * invoke() uses them without keeping a reference to the view model.
         */
        val paytmApi = viewModel.paytmApi
        val mainDispatcher = viewModel.mainDispatcher
    }

    /**
     * Same fields as ProcessUpiCollectTransaction without vpa. Its invoke() below builds the plain
     * UPI request.
     */
    class ProcessUpiTransaction(val token: String, val orderId: String, val customerId: String, val payerAddress: String, viewModel: ContentViewModel, val result: MutableLiveData<Any?>) {
        val paytmApi = viewModel.paytmApi
        val mainDispatcher = viewModel.mainDispatcher
    }

    /**
     * Response holder for ChartFeedUserUpdate.invoke(), which assigns result.value and so must run
     * on the main thread. ChartFeedUserClear, FeedPaginationUpdate, WalletResponseUpdate and
     * WalletResponseClear follow the same rule.
     */
    class ChartFeedUserUpdate(val response: Response<*>, val result: MutableLiveData<Any?>)

    class ChartFeedUserClear(val result: MutableLiveData<Any?>)

    class FeedPaginationUpdate(val model: FeedWidgetPaginationModel?, val result: MutableLiveData<Any?>)

    class WalletResponseUpdate(val response: Response<*>, val result: MutableLiveData<Any?>)

    class WalletResponseClear(val result: MutableLiveData<Any?>)
}

/**
 * Sets the first launch config of the body, or logs a failure with getUid() and sets null. run()
 * uses setValue, so it must be called on the main thread.
 */
data class LaunchConfigResultSetter(
    private val response: Response<*>,
    private val result: MutableLiveData<Any?>,
    private val viewModel: ContentViewModel,
) {
    fun run() {
        val wrapper = response.body() as LaunchConfigModelWrapper?
        if (wrapper?.result != null && isNotEmptyList(wrapper.result)) {
            result.setValue(wrapper.result.get(0))
        } else {
            viewModel.logApiFailure("feed/launch_config result is null for ${CommonLib.getUid()}")
            result.setValue(null)
        }
    }
}

/**
 * Sets null directly; like the other run() helpers, it needs the main thread.
 */
data class LaunchConfigClearer(
    private val result: MutableLiveData<Any?>,
) {
    fun run() {
        result.setValue(null)
    }
}

/**
 * Works as a coroutine context element keyed by CoroutineExceptionHandler, so adding it to a
 * context with + replaces any handler already there. Each uncaught exception is logged twice:
 * through logApiFailure and as a CoroutinesIOException.
 */
data class LaunchConfigExceptionHandler(
    private val viewModel: ContentViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.logApiFailure("feed/launch_config exception for ${CommonLib.getUid()}", exception)
        FirebaseCrashlytics.getInstance().recordException(CoroutinesIOException("", exception))
    }
}

/**
 * The body is cast to HierarchicalFeedModelWrapper?, and both branches leave result holding the
 * body or null. A body of another type throws ClassCastException at the cast. Needs the main
 * thread.
 */
data class HierarchicalFeedSetter(
    private val response: Response<*>,
    private val result: MutableLiveData<Any?>,
) {
    fun run() {
        val wrapper = response.body() as HierarchicalFeedModelWrapper?
        if (wrapper != null) {
            result.setValue(wrapper)
        } else {
            result.setValue(null)
        }
    }
}

/**
 * Records the exception as a CoroutinesIOException, logs it at info level under the tag
 * coroutine-exception, and posts null, so observers of that LiveData still get a value when the
 * coroutine fails.
 */
data class DefaultDataSourceExceptionHandler<T>(
    private val liveData: MutableLiveData<T>,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(
            CoroutinesIOException("DefaultDataSource", exception),
        )
        Timber.tag("coroutine-exception").i("$exception")
        liveData.postValue(null)
    }
}

/**
 * Same pattern as HierarchicalFeedSetter, for the onboarding category feed; getModule calls it on
 * the main thread.
 */
data class OnboardingFeedSetter(
    private val response: Response<*>,
    private val result: MutableLiveData<Any?>,
) {
    fun run() {
        val wrapper = response.body() as OnboardingCategoryFeedModelWrapper?
        if (wrapper != null) {
            result.setValue(wrapper)
        } else {
            result.setValue(null)
        }
    }
}

/**
 * Sets null on the main thread when getModule's request fails.
 */
data class OnboardingFeedClearer(
    private val result: MutableLiveData<Any?>,
) {
    fun run() {
        result.setValue(null)
    }
}

/**
 * Builds the VPA validation request from headValue and bodyValue, and calls validateVpa with mid
 * and sessionId as the first two arguments. The view model's validateVpa fills these by position
 * from txnToken, vpaId, the device id and orderId.
 */
data class ValidateVpaContinuation(
    private val headValue: String,
    private val bodyValue: String,
    private val viewModel: ContentViewModel,
    private val mid: String,
    private val sessionId: String,
    private val result: MutableLiveData<Any?>,
) {
    suspend fun run() {
        val head = PaytmValidateVPARequestHead(headValue)
        val body = PaytmValidateVPARequestBody(bodyValue)
        val message = PaytmValidateVPARequestWrapper(
            head,
            body,
        )
        val response = viewModel.paytmApi.validateVpa(
            mid,
            sessionId,
            message,
        )
        if (response.isSuccessful()) {
            withContext(viewModel.mainDispatcher) { VpaValidationUpdate(response, result).run() }
        } else {
            FirebaseCrashlytics.getInstance()
                .recordException(PaytmPaymentsFailedException("theia/api/v1/vpa/validate failed for ${CommonLib.getUid()}"))
            // VpaValidationReset.run() does nothing, so after a failure the LiveData gets no new
            // value, and only the Crashlytics record marks the failure.
            withContext(viewModel.mainDispatcher) { VpaValidationReset.run() }
        }
    }
}

/**
 * Casts the body to PlivoVerifyOtpResponseModel? and falls back to a model with status 0 and a
 * generic message when it is null; a body of another type throws ClassCastException. Assigns
 * value, so it needs the main thread.
 */
data class VpaValidationUpdate(
    private val response: Response<*>,
    private val result: MutableLiveData<Any?>,
) {
    fun run() {
        result.value = (response.body() as PlivoVerifyOtpResponseModel?
            ?: PlivoVerifyOtpResponseModel(
                0,
                "Something went wrong, please try later",
            ))
    }
}

/**
 * Its run() is empty, so calling it changes no LiveData.
 */
object VpaValidationReset {
    fun run() {
    }
}

/**
 * True only when the body's status is 1; a null body gives null == 1, which is false.
 */
data class PlivoVerifyOtpStatusSetter(
    private val response: Response<*>,
    private val result: MutableLiveData<Boolean>,
) {
    fun run() {
        result.setValue((response.body() as PlivoVerifyOtpResponseModel?)?.status == 1)
    }
}

/**
 * Sets false; main thread only, like the setter above.
 */
data class PlivoVerifyOtpFailureSetter(
    private val result: MutableLiveData<Boolean>,
) {
    fun run() {
        result.setValue(false)
    }
}

/**
 * Sends trace_start, then requests the install deep link for CommonLib.getDeviceId(), which is
 * read again for the path and for both events. trace_end follows only a successful response.
 * Observers get the deepLink, which may itself be null, or null when the body is missing or the
 * call failed; an exception reaches the caller of run().
 */
data class InstallDeeplinkFetcher(
    private val spanId: String,
    private val traceId: String,
    private val viewModel: ContentViewModel,
    private val screenName: String,
    private val liveData: MutableLiveData<String?>,
) {
    suspend fun run() {
        viewModel.fireBaseEventUseCase.trackMapEventWithSources(
            "trace_start",
            mapOf(
                "span_id" to spanId,
                "trace_id" to traceId,
                "api_name" to "user_api/device.install.deep_link/${CommonLib.getDeviceId()}",
                "event_type" to "api_request",
                "request_time" to System.currentTimeMillis().toString(),
            ),
            "screen_name" to screenName,
        )
        val result = viewModel.toonsApiV2.getInstallDeeplink(
            "user_api/device.install.deep_link/${CommonLib.getDeviceId()}",
            traceId,
            spanId,
            screenName,
        )
        if (result.isSuccessful()) {
            viewModel.fireBaseEventUseCase.trackMapEventWithSources(
                "trace_end",
                mapOf(
                    "span_id" to spanId,
                    "trace_id" to traceId,
                    "api_name" to "user_api/device.install.deep_link/${CommonLib.getDeviceId()}",
                    "event_type" to "api_response",
                    "response_code" to "${result.code()}",
                    "request_time" to System.currentTimeMillis().toString(),
                ),
                "screen_name" to screenName,
            )
            val wrapper = result.body() as InstallDeeplinkResponseWrapper?
            if (wrapper != null) {
                liveData.postValue(wrapper.installDeeplinkModel?.deepLink)
            } else {
                liveData.postValue(null)
            }
        } else {
            liveData.postValue(null)
        }
    }
}

/**
 * Posts the body as a PlivoVerifyOtpResponseModel, or a status 0 model with a retry message when
 * the body is null. postValue lets it run off the main thread.
 */
data class PlivoVerifyOtpResultPoster(
    private val response: Response<*>,
    private val result: MutableLiveData<PlivoVerifyOtpResponseModel>,
) {
    fun run() {
        val responseModel = response.body() as PlivoVerifyOtpResponseModel?
        if (responseModel != null) {
            result.postValue(responseModel)
        } else {
            result.postValue(
                PlivoVerifyOtpResponseModel(
                    0,
                    "Something went wrong, please try again.",
                ),
            )
        }
    }
}

/**
 * Same result as PlivoVerifyOtpResultPoster, written as one elvis expression and taking its
 * arguments in the other order.
 */
data class PlivoVerifyOtpFallbackPoster(
    private val result: MutableLiveData<PlivoVerifyOtpResponseModel>,
    private val response: Response<*>,
) {
    fun run() {
        result.postValue(
            (response.body() as PlivoVerifyOtpResponseModel?)
                ?: PlivoVerifyOtpResponseModel(
                    0,
                    "Something went wrong, please try again.",
                ),
        )
    }
}

/**
 * Builds a UPI collect request with the fixed values NATIVE and collect, sends it with the orderId
 * and customerId fields as the first two arguments, and turns the answer into a Boolean. Example:
 * resultStatus S gives true, F gives false, and a missing nested body also gives false because
 * null == "S" is false. A null body or a failed response gives null.
 */
suspend fun ContentViewModel.ProcessUpiCollectTransaction.invoke() {
    val processTransactionRequest = PaytmProcessTransactionUPICollectRequestWrapper(
        PaytmProcessTransactionUPICollectRequestHead(token),
        PaytmProcessTransactionUPICollectRequestBody(
            orderId,
            "NATIVE",
            customerId,
            payerAddress,
            "collect",
            vpa
        )
    )

    val response = paytmApi.processUpiCollectTransaction(orderId, customerId, processTransactionRequest)

    if (response.isSuccessful()) {
        // MutableLiveData.setValue throws off the main thread, so mainDispatcher must
        // dispatch to the main thread for these assignments.
        withContext(mainDispatcher) {
            val d = response.body() as PaytmProcessTransactionUPICollectResponseWrapper?
            if (d != null) {
                result.value =
                    d.paytmProcessTransactionUPICollectResponseBody?.paytmProcessTransactionResponseResultInfo?.resultStatus == "S"
            } else {
                result.value = null
            }
        }
    } else {
        FirebaseCrashlytics.getInstance().recordException(
            PaytmPaymentsFailedException("theia/api/v1/processTransaction UPI_COLLECT failed for ${CommonLib.getUid3()}")
        )
        withContext(mainDispatcher) {
            result.value = null
        }
    }
}

/**
 * Builds the plain UPI request from token, orderId, customerId and payerAddress. On success,
 * UpiDeepLinkUpdate handles the response on the main thread. On failure, the error is recorded and
 * UpiEmptyContinuation runs on the main thread.
 */
suspend fun ContentViewModel.ProcessUpiTransaction.invoke() {
    val processTransactionRequest = PaytmProcessTransactionUPIRequestWrapper(
        PaytmProcessTransactionUPIRequestHead(token),
        PaytmProcessTransactionUPIRequestBody(
            orderId,
            "NATIVE",
            customerId,
            payerAddress
        )
    )

    val response = paytmApi.processUpiTransaction(orderId, customerId, processTransactionRequest)

    if (response.isSuccessful()) {
        withContext(mainDispatcher) {
            UpiDeepLinkUpdate(
                response,
                result
            ).invoke()
        }
    } else {
        FirebaseCrashlytics.getInstance().recordException(
            PaytmPaymentsFailedException("theia/api/v1/processTransaction UPI failed for ${CommonLib.getUid3()}")
        )
        withContext(mainDispatcher) {
            UpiEmptyContinuation().invoke()
        }
    }
}

/**
 * Sets the body as a ChartFeedUserModelWrapper, or null. It assigns value, so callers run it on
 * the main thread, as fetchTopicEntity does.
 */
suspend fun ContentViewModel.ChartFeedUserUpdate.invoke() {
    val d = response.body() as ChartFeedUserModelWrapper?
    if (d != null) {
        result.value = d
    } else {
        result.value = null
    }
}

suspend fun ContentViewModel.ChartFeedUserClear.invoke() {
    result.value = null
}

/**
 * Sets the stored model as it is, null included.
 */
suspend fun ContentViewModel.FeedPaginationUpdate.invoke() {
    result.value = model
}

/**
 * Unwraps paytmProcessTransactionWalletResponseBody from the wallet response, or sets null when
 * the body is missing.
 */
suspend fun ContentViewModel.WalletResponseUpdate.invoke() {
    val d = response.body() as PaytmProcessTransactionWalletResponseWrapper?
    if (d != null) {
        result.value = d.paytmProcessTransactionWalletResponseBody
    } else {
        result.value = null
    }
}

suspend fun ContentViewModel.WalletResponseClear.invoke() {
    result.value = null
}
