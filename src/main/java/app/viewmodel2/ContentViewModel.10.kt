package app.viewmodel2

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import payment.bridge.EventActions
import app.common.ResponseUtils
import app.network.ContentApiService
import app.network.IpLocaleApi
import app.network.PaytmApi
import app.network.PincodeApi
import app.network.TrueCallerAuthApi
import app.config.AppConfig
import app.config.UserPrefs
import app.share.isNotNull
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.AppConfigHolder
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.models.AuthConfigWrapper
import com.prinelix.novel.app.models.AutoReadModel
import com.prinelix.novel.app.models.ConfigEntityType
import com.prinelix.novel.app.models.DeviceMetaDataUpdateModel
import com.prinelix.novel.app.models.InStreamAdException
import com.prinelix.novel.app.models.InstreamAcknowledgementRequest
import com.prinelix.novel.app.models.LocalConfigEntity
import com.prinelix.novel.app.models.PostActionModel
import com.prinelix.novel.app.onboarding.model.DeviceUpdateInstallRequest
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ContentViewModel(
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
) : BaseRepository() {

    fun updateDeviceMetaData(
            model: DeviceMetaDataUpdateModel,
            force: Boolean = false,
            uniqueTraceID: String,
            spanId: String?,
            screenName: String,
            sourceTag: String?
    ) {
        // Runs when no CleverTap signal token is stored and the Firebase token has already been
        // sent. Passing force = true skips both checks.
        if ((TextUtils.isEmpty(CommonLib.getClevertapSignalToken()) && CommonLib.isFirebaseTokenSent()) || force)
            // Fire-and-forget: the scope is not tied to any lifecycle, and failures go to
            // exceptionHandler.
            CoroutineScope(dispatcher + exceptionHandler).launch {
                apiService.updateDeviceMeta(model, uniqueTraceID, spanId, screenName, sourceTag)
            }
    }

    fun traceIpLocation(
            uniqueTraceID: String,
            spanId: String?,
            screenName: String?
    ) {
        val startMap = mutableMapOf<String, String>()
        // A null spanId is recorded as the string "null", since toString on a null reference
        // yields "null".
        startMap["span_id"] = spanId.toString()
        startMap["trace_id"] = uniqueTraceID.toString()
        startMap["api_name"] = "http://ip-api.com"
        startMap["event_type"] = "api_request"
        startMap["request_time"] = System.currentTimeMillis().toString()

        useCase.trackMapEventWithSources("trace_start", startMap, "screen_name" to screenName)

        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = bookRepository.getIpLocale()
            if (response.isSuccessful()) {
                val endMap = mutableMapOf<String, String>()
                endMap["span_id"] = spanId.toString()
                endMap["trace_id"] = uniqueTraceID.toString()
                endMap["api_name"] = "http://ip-api.com"
                endMap["event_type"] = "api_response"
                endMap["response_code"] = "${response.code()}"
                // This value is taken after the response arrives. The gap between the trace_start
                // and trace_end values therefore covers the call.
                endMap["request_time"] = System.currentTimeMillis().toString()

                useCase.trackMapEventWithSources("trace_end", endMap, "screen_name" to screenName)

                val model = response.body()
                // Nothing is stored and no update is sent unless a city is present. An empty city
                // leaves the previously saved locale untouched.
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
                    // This comparison must run before setSavedCityFromIp below. Otherwise the
                    // saved city would always equal model.city and no update would be sent. The
                    // call leaves force at false, so the token check in updateDeviceMetaData still
                    // applies.
                    if (CommonLib.getSavedCityFromIp() != model.city) {
                        updateDeviceMetaData(
                                update,
                                uniqueTraceID = uniqueTraceID,
                                spanId = spanId,
                                screenName = "$screenName",
                                sourceTag = ""
                        )
                    }
                    // Saved on every non-empty result, even when the city is unchanged, so state
                    // and zip stay current.
                    CommonLib.setSavedCityFromIp(model.city)
                    CommonLib.setSavedStateFromIp(model.region)
                    CommonLib.setSavedZipcodeFromIp(model.zip)
                    CommonLib.saveLocaleData(model)
                }
            }
        }
    }

    /**
     * Returns null when no GET_CONFIG row exists, or when reading or parsing throws.
     */
    suspend fun loadAuthConfig(): AuthConfigWrapper? {
        return try {
            val entity =
                    appConfig.database
                            .localConfigDao()
                            .getById(LocalConfigEntity.getConfigId(ConfigEntityType.GET_CONFIG))
            if (entity == null) null
            else AppConfigHolder.getGson().fromJson(entity.data, AuthConfigWrapper::class.java)
        } catch (e: Exception) {
            null
        }
    }

    suspend fun postDeviceUpdateInstall() {
        // One-shot: once marked, later calls return at once. The flag is set only after a
        // successful response, so a failed call is retried next time.
        if (CommonLib.isDeviceUpdateCalled()) return

        val response =
                try {
                    apiService.trackDeviceInstall(
                            DeviceUpdateInstallRequest(
                                    UserPrefs.lastSource
                            )
                    )
                } catch (e: Exception) {
                    // A failed request leaves the flag unset, so the next call tries again.
                    return
                }
        try {
            if (ResponseUtils.isSuccess(response)) {
                CommonLib.markDeviceUpdateCalled()
            }
        } catch (e: Exception) {
        }
    }

    fun getComic(comicId: String): LiveData<Any?> {

        val autoReadLiveData: MutableLiveData<Any?> = MutableLiveData()
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = apiService.getNextRecommendedComic(comicId, "reader")
            if (response.isSuccessful()) {
                if (isNotNull(response.body())) {
                    // When either value here is null, nothing is posted. Observers then get no
                    // value at all, whereas the else branch below posts null.
                    val comicResponse = response.body() as BaseResponse<AutoReadModel>?
                    if (isNotNull(comicResponse?.result)) {
                        withContext(dispatcher) {
                            autoReadLiveData.postValue(comicResponse?.result)
                        }
                    }
                }
            } else {
                withContext(dispatcher) {
                    autoReadLiveData.postValue(null)
                }
            }
        }

        // Returned before the request finishes. The value arrives later through postValue, which
        // may be called from any thread.
        return autoReadLiveData
    }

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

    fun getLikedShows(isForLike: Boolean): LiveData<Any?> {
        val showIds = mutableListOf<String>()
        // Only ids that are set are sent, primary first. With neither set, an empty list is
        // joined.
        if (CommonLib.getAdShowId() != null) {
            showIds.add(CommonLib.getAdShowId())
        }
        if (CommonLib.getAdShowIdSecondary() != null) {
            showIds.add(CommonLib.getAdShowIdSecondary())
        }

        val primarySecondaryId = CommonLib.joinWithComma(showIds)

        // A new LiveData is created on each call. Observers of an earlier call's result do not see
        // later responses.
        val onboardingLiveData = MutableLiveData<Any?>()

        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response =
                    apiService.getCategorySelectionFeed(
                            primarySecondaryId,
                            isForLike,
                            CommonLib.getThreeLikedShows()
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
        // Status and details are assigned after construction. The constructor receives null for
        // its last two arguments.
        model.status = status
        model.actionDetails = actionDetails

        CoroutineScope(dispatcher + exceptionHandler).launch { apiService.updateUserAction(model) }
    }

    fun getOrder(orderId: String): LiveData<Any?> {
        // Posts the response body when available, and null otherwise. Observers must handle the
        // null case as "no status".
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

}
