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
import com.prinelix.novel.app.models.LocalConfigEntity
import com.prinelix.novel.app.models.OnboardingScreensModel
import com.prinelix.novel.app.onboarding.model.OnboardingSearchResultWrapper
import com.prinelix.novel.app.shared.CommonLib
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

class ContentViewModel(
    private val toonsApiV2: ContentApiService,
    private val trueCallerApi: TrueCallerAuthApi,
    private val ipApi: IpLocaleApi,
    private val paytmApi: PaytmApi,
    private val fetchCityDetailApi: PincodeApi,
    private val localDataSource: LocalDataSource,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val fireBaseEventUseCase: FirebaseEventUseCase
) : BaseViewModel() {

    private val exceptionHandler =
        CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }

    // Network calls run on IO, LiveData results are handed over on Main
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    private fun applyAuthConfig(currentConfig: AuthConfigWrapper?) {

        // A null config leaves every existing setting untouched.
        currentConfig?.let {
            // These lists are copied, so later changes to the model's lists do not reach the
            // shared config.
            LanguageConfigs.setLanguages(ArrayList(it.authConfigModel.supportedLanguages))
            AppConfig.setCachedItems(ArrayList(it.authConfigModel.onboardingLanguageList))
            AppConfig.setPageSize(it.authConfigModel.readerAnalyticsInterval)
            AppConfig.firstLaunch = it.authConfigModel.isNativePlans
            // A null countryList becomes an empty list here, but languageOptions below receives
            // the null itself.
            AppConfig.pendingItems = it.authConfigModel.countryList ?: ArrayList(0)
            // Entries are only added or overwritten. Codes missing from a later config keep their
            // old dial codes.
            it.authConfigModel.countryList?.forEach { countryModel ->
                CommonLib.countryToCountryCodeMap[countryModel.code] = countryModel.dialCode
            }
            AppConfig.onboardingScreens =
                it.authConfigModel.onboardingScreensModel ?: OnboardingScreensModel()
            LanguageConfigs.cachedMap = it.authConfigModel.campaignMap ?: hashMapOf()
            AppConfig.debugEnabled = it.authConfigModel.isForceUpdateAvailable
            AppConfig.showOnboarding = it.authConfigModel.rowCoinsEnabled
            LanguageConfigs.pendingLanguages = it.authConfigModel.reportCommentReasons
            LanguageConfigs.availableLanguages = it.authConfigModel.reportUserReasons
            LanguageConfigs.selectedLanguage = it.authConfigModel.blockUserMessage
            LanguageConfigs.selectedLanguageCode = it.authConfigModel.unblockUserMessage
            LanguageConfigs.languageOptions = it.authConfigModel.countryList
            // A config without gdpr keeps the previous gdprConfig.
            it.authConfigModel.gdpr?.let { gdprData ->
                LanguageConfigs.gdprConfig = gdprData
            }
        }
    }

    private fun logApiFailure(message: String, error: Throwable? = null) {
        // Connectivity is read when the failure is logged, not when the call was made, and it
        // picks which exception type Crashlytics records.
        if (ConnectivityHelper.getInstance(RadioLyApplication.instance).isConnected())
            FirebaseCrashlytics.getInstance().recordException(ApiCallFailException(message, error))
        else
            FirebaseCrashlytics.getInstance().recordException(ApiCallFailNoInternetException(message, error))
    }

    private fun saveConfigToDb(currentConfig: AuthConfigWrapper?) {
        try {
            currentConfig?.let {
                val localConfigStore = localDataSource.database.localConfigStore()
                val localConfigEntity = LocalConfigEntity()
                // Every save uses the single GET_CONFIG id.
                localConfigEntity.id =
                    LocalConfigEntity.getConfigId(ConfigEntityType.GET_CONFIG)
                localConfigEntity.data = GsonProvider.getGson().toJson(currentConfig)
                localConfigStore.saveConfig(localConfigEntity)
            }

        } catch (e: Exception) {
            // Storage errors are reported and swallowed, so callers never see a failed save.
            FirebaseCrashlytics.getInstance()
                .recordException(DBSyncException("Exception in syncing get_config", e))
        }
    }

    private fun setLaunchConfigResult(it: Response<BaseResponse<LaunchConfigModel>>, result: MutableLiveData<Any>) {
        val response = it.body()
        val config = response?.result
        try {
            // This runs before the post, so if it throws, result receives the empty fallback model
            // instead of the real config.
            processLaunchConfig(config)
            // A successful response with a null body posts nothing to result and still logs
            // success.
            config?.let {
                result.apply { postValue(it) }
            }
            Log.e(
                "TAG",
                "feed/launch_config success for ${CommonLib.getUid3()}"
            )
        } catch (e: Exception) {
            clearLaunchConfig(result)
            Log.e(
                "TAG",
                "feed/launch_config success but has the condition failed for ${CommonLib.getUid3()}"
            )
        }
    }

    private fun processLaunchConfig(config: LaunchConfigModel?): Boolean {
        CommonLib.setOnScreenList(config?.google?.onscreenFlags)
        CommonLib.setGoogleProducts(config?.google?.products)
        CommonLib.setEntitlements(config?.google?.paymentEntitlements)
        CommonLib.setPaywallProducts(config?.google?.paywalls)

        var isConfigured = false
        // globalConfig is posted only when onScreen is present. An empty onScreen list gives an
        // empty productId.
        config?.onScreen?.let {
            val isNonNativePlans =
                config.google.paymentEntitlements?.firstOrNull()?.isNativePlans ?: false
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

    private fun clearLaunchConfig(result: MutableLiveData<Any>) {
        result.apply { postValue(LaunchConfigModel()) }
        // The fallback pair is (true, ""), the same shape as the branch taken when the first
        // entitlement reports native plans.
        globalConfig.postValue(Pair(true, ""))

    }

    fun getLaunchConfig(): LiveData<Any> {
        val result = MutableLiveData<Any>()
        // The LiveData is returned at once and filled later from this scope. A thrown exception
        // goes to logApiFailure, and nothing is posted to result.
        CoroutineScope(dispatcher + CoroutineExceptionHandler { _, throwable ->
            logApiFailure(throwable.message ?: "", throwable)
        }).launch {
            val response = toonsApiV2.fetchLaunchConfig()
            if (response.isSuccessful) {
                withContext(mainDispatcher) {
                    // Parsing runs on Main because it posts to result and globalConfig.
                    setLaunchConfigResult(response, result)
                }
            } else {
                withContext(mainDispatcher) {
                    // Callers still get a value on a failed response: an empty LaunchConfigModel
                    // plus the fallback pair.
                    clearLaunchConfig(result)
                }
                var errorInnerMessage = "<empty>"
                // A missing or non-JSON error body throws inside JSONObject, which leaves the
                // "<empty>" placeholder in the log message.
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

    suspend fun getStoreModuleOrderList(isDebug: Boolean): List<StoreModuleOrderListItem?>? {
        return try {
            val response = toonsApiV2.getStoreModuleOrder(isDebug)
            // Any exception, including a failed cast, returns null, so callers cannot tell a
            // failure from an empty result.
            response.result as List<StoreModuleOrderListItem?>?
        } catch (e: Exception) {
            null
        }
    }

    fun searchOnboarding(query: String): LiveData<OnboardingSearchResultWrapper?> {
        val result = MutableLiveData<OnboardingSearchResultWrapper?>()
        // A thrown network error is only printed by exceptionHandler, and the LiveData then never
        // receives a value.
        CoroutineScope(dispatcher + exceptionHandler).launch {
            val response = toonsApiV2.searchShows(query)

            if (response.isSuccessful) {
                val res = response.body()
                // A missing body, a null story list and an empty story list all post null.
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

    suspend fun fetchResultList(category1: String, category2: String): List<StoryModel>? {
        return try {
            val response = toonsApiV2.getStorePromotions(category1, category2)
            response.result as List<StoryModel>?
        } catch (e: Exception) {
            null
        }
    }

}
