/*
 * Runs the splash screen's startup sequence in one coroutine and reports where to go next as a
 * SplashEvent, which the screen observes through getSplashEvents. The steps run in stages: a
 * locale check and an auth-token call in parallel, then device registration (plus a
 * device-metadata sync when the locale was refreshed), then install tracking and a config fetch,
 * and finally either routing or an automatic login followed by loading onboarding states. The
 * screen supplies state through setSpanId, setUserFlowActive and setLoginPending, and the flow
 * reads that state while it runs. Each call's duration is tracked as an event whose name ends in
 * the elapsed milliseconds.
 */
package com.prinelix.novel.app.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.app.models.DeviceMetaDataUpdateModel
import com.prinelix.novel.app.models.DeviceRegisterResponseWrapper
import com.prinelix.novel.app.models.OnboardingStatesModel
import com.prinelix.novel.app.models.PostLoginUsrModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import app.config.AppConfig
import app.share.isNotNullOrEmpty
import app.share.orFalse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.first
import java.util.concurrent.TimeUnit

/**
 * Each dependency is a dagger.Lazy, so the use case or remote config is created on its first get()
 * call, not when the ViewModel is built.
 */
class SplashViewModel(
    private val userUseCase: dagger.Lazy<UserUseCase>,
    private val genericUseCase: dagger.Lazy<ProfileUseCase>,
    private val fireBaseEventUseCase: dagger.Lazy<FirebaseEventUseCase>,
    private val firebaseRemoteConfig: dagger.Lazy<FirebaseRemoteConfig>
) : ViewModel() {
    /**
     * Every write goes through .value. The writes happen on coroutines started from viewModelScope
     * without an IO dispatcher, or on an explicit Main launch, so they run on the main thread.
     */
    private val splashEvents = MutableLiveData<SplashEvent>()
    fun getSplashEvents(): LiveData<SplashEvent> = splashEvents

    /**
     * This is computed once, when the ViewModel is created, and is true only when both tokens are
     * null or empty. Tokens stored later during the flow do not change it.
     */
    private val isFreshInstall = CommonLib.getAuthToken().isNullOrEmpty() &&
            CommonLib.getAccessToken().isNullOrEmpty()
    private var spanId: String? = null
    private var isUserFlowActive = false
    private var isLoginPending = false

    fun getSpanId(): String? = spanId

    // Runs the startup API calls and then decides which screen comes next.
    fun runSplashFlow(installerPkg: String?) {
        viewModelScope.launch {
            fireBaseEventUseCase.get().trackValueEvent("ipAndAuthTokenCall_start")
            // supervisorScope returns only after both children finish, and a failure in one does
            // not cancel the other. awaitAll then rethrows the failure, and the catch below turns
            // it into a null result list.
            val initialCalls = supervisorScope {
                listOf(
                async(Dispatchers.IO) {
                    // Each timed call follows the same pattern: take a start time, run the call,
                    // then send an event whose name carries the elapsed milliseconds.
                    val startTime = System.currentTimeMillis()
                    val localeRefreshed =
                        shouldRefreshLocale(CommonLib.getUniqueTraceID(), getSpanId(), "splash")
                    fireBaseEventUseCase.get()
                        .trackValueEvent("checkLocale_${System.currentTimeMillis() - startTime}ms")
                    localeRefreshed
                },
                async(Dispatchers.IO) {
                    val startTime = System.currentTimeMillis()
                    val hasAuthToken =
                        fetchAuthToken(CommonLib.getUniqueTraceID(), getSpanId(), "splash")
                    fireBaseEventUseCase.get()
                        .trackValueEvent("checkAuthToken_${System.currentTimeMillis() - startTime}ms")
                    hasAuthToken
                }
            ) }
            val initialResults = try {
                initialCalls.awaitAll()
            } catch (ex: Exception) {
                logCrash(ex)
                null
            }
            // Any failure in either parallel call counts as "no refresh". For example, if only the
            // auth call throws, initialResults is null and localeRefreshed is false, even if the
            // locale check returned true.
            val localeRefreshed = initialResults != null && initialResults[0] == true

            // The two branches differ only in the extra syncDeviceMeta call, which runs when the
            // locale was refreshed.
            val registerCalls = if (localeRefreshed) {
                fireBaseEventUseCase.get().trackValueEvent("madeIpApiCall_start_if")
                listOf(
                    async(Dispatchers.IO) {
                        val startTime = System.currentTimeMillis()
                        val resp =
                            registerDevice(CommonLib.getUniqueTraceID(), getSpanId(), "splash")
                        fireBaseEventUseCase.get()
                            .trackValueEvent("registerDevice_${System.currentTimeMillis() - startTime}ms")
                        resp
                    },
                    async(Dispatchers.IO) {
                        val startTime = System.currentTimeMillis()
                        syncDeviceMeta(CommonLib.getUniqueTraceID(), getSpanId(), "splash")
                        fireBaseEventUseCase.get()
                            .trackValueEvent("syncDeviceMeta_${System.currentTimeMillis() - startTime}ms")
                    }
                )
            } else {
                fireBaseEventUseCase.get().trackValueEvent("madeIpApiCall_start_else")
                listOf(
                    async(Dispatchers.IO) {
                        val startTime = System.currentTimeMillis()
                        val resp =
                            registerDevice(CommonLib.getUniqueTraceID(), getSpanId(), "splash")
                        fireBaseEventUseCase.get()
                            .trackValueEvent("registerDevice_${System.currentTimeMillis() - startTime}ms")
                        resp
                    }
                )
            }
            val registerResults = try {
                registerCalls.awaitAll()
            } catch (ex: Exception) {
                logCrash(ex)
                null
            }
            // This is called whether or not registration succeeded.
            CommonLib.markRegistrationEventSent()
            // Both branches put registerDevice first, so index 0 is always the registration
            // response. A failure leaves resp null.
            val resp = if (registerResults != null && registerResults[0] != null) {
                registerResults[0] as DeviceRegisterResponseWrapper
            } else {
                null
            }

            // Install tracking runs as a child of the outer launch and is not awaited, so routing
            // can happen before it finishes.
            launch(Dispatchers.IO) {
                val startTime = System.currentTimeMillis()
                genericUseCase.get().trackDeviceInstall()
                fireBaseEventUseCase.get()
                    .trackValueEvent("postDeviceUpdateInstall_${System.currentTimeMillis() - startTime}ms")
            }
            syncLoginStatus()

            fireBaseEventUseCase.get().trackValueEvent("getConfigApiCall_start")
            val configDeferred = async(Dispatchers.IO) {
                val startTime = System.currentTimeMillis()
                val configLoaded = profileFlow(CommonLib.getUniqueTraceID(), getSpanId(), "splash")
                fireBaseEventUseCase.get()
                    .trackValueEvent("getConfig_${System.currentTimeMillis() - startTime}ms")
                configLoaded
            }
            // The flow waits for the config call before it routes. A failure is only logged, and
            // the flow goes on.
            try {
                configDeferred.await()
            } catch (ex: Exception) {
                logCrash(ex)
            }

            // The uid comes from the first result entry. It is null when registration failed or
            // the result list is empty.
            val uid = resp?.result?.firstOrNull()?.uid
            handleRegisterResponse(resp)

            // Automatic login happens only when there is a uid, no user flow is active and
            // onboarding is not completed. The reinstalled flag is set only on this path.
            val shouldLogin =
                if (uid.isNotNullOrEmpty() && !isUserFlowActive && !CommonLib.isOnboardingCompleted()) {
                    if (resp != null && resp.isReinstalled == 1) {
                        CommonLib.setReinstalledUser(true)
                    }
                    true
                } else {
                    false
                }

            if (!shouldLogin) {
                fireBaseEventUseCase.get().trackValueEvent("splash_api_done")
                routeNext(this, uid)
                return@launch
            }

            // The uid is stored before the login request, so it is already saved when doLogin
            // runs.
            CommonLib.setUid(uid)
            // Inside supervisorScope, a doLogin failure does not cancel the outer launch. The
            // failure is rethrown by await below and caught there.
            val loginDeferred = supervisorScope {
                async {
                    doLogin(installerPkg)
                }
            }
            // If login throws, the error is only logged, and this path posts no SplashEvent.
            try {
                loginDeferred.await()
                logAutoLogin()
                fireBaseEventUseCase.get().trackValueEvent("splash_api_done")
                loadOnboardingStates(this)
            } catch (ex: Exception) {
                logCrash(ex)
            }
        }
    }

    fun setUserFlowActive(active: Boolean) {
        isUserFlowActive = active
    }

    /**
     * Setting the flag to true also clears the came-after-dynamic flag; setting it to false leaves
     * that flag unchanged.
     */
    fun setLoginPending(pending: Boolean) {
        isLoginPending = pending
        if (pending) {
            CommonLib.setUserCameAfterDynamic(false)
        }
    }

    /**
     * The saved-prefs guard makes this take effect once. It stores isFreshInstall, captured when
     * the ViewModel was created, as the unlocked status.
     */
    fun prepareSession() {
        if (!CommonLib.isPrefsSavedAfterDynamicOnboarding()) {
            CommonLib.setUserUnlockedStatus(isFreshInstall)
            CommonLib.markPrefsSavedAfterDynamic()
        }
    }

    fun setSpanId(spanId: String) {
        this.spanId = spanId
    }

    /**
     * spanId.toString() turns a null span id into the text "null" in the event data.
     */
    fun logScreenLoad(spanId: String?) {
        val eventData =
            mutableMapOf(
                Pair("span_id", spanId.toString()),
                Pair("span_start", "span_start"),
                Pair("request_time", System.currentTimeMillis().toString())
            )
        fireBaseEventUseCase.get().trackMapEventWithSources(
            "screen_load",
            eventData,
            Pair("screen_name", "splash_old")
        )
    }

    /**
     * When a user flow is active as the ViewModel is destroyed, the came-after-dynamic flag is
     * reset.
     */
    override fun onCleared() {
        super.onCleared()
        if (isUserFlowActive) {
            CommonLib.setUserCameAfterDynamic(false)
        }
    }

    /**
     * Each of these helpers converts the use case's LiveData into a flow and suspends until the
     * first value is emitted. That first value becomes the result.
     */
    private suspend fun fetchAuthToken(traceId: String, spanId: String?, tag: String) =
        userUseCase.get().ensureAuthenticated(traceId, spanId, tag).asFlow().first()

    private suspend fun registerDevice(traceId: String, spanId: String?, tag: String) =
        userUseCase.get().registerDeviceWithTrace(traceId, spanId, tag).asFlow().first()

    /**
     * Only the first result entry is read. A created value of 1 marks a new user and returns at
     * once. Otherwise, a background job re-derives the flag: it stays true only if it was already
     * true and isRead90Min is false.
     */
    private fun handleRegisterResponse(response: DeviceRegisterResponseWrapper?) {
        if (response == null) return
        if (response.result?.isNotEmpty() == true) {
            CommonLib.setShowOnbScreen(response.result!![0]?.showOnbScreen.orFalse())
            if (response.result!![0]?.created == 1) {
                timber.log.Timber.tag("MoengageEventLDAU").d("newUser")
                CommonLib.setNewUserNotListened30Sec(true)
                return
            }

            viewModelScope.launch(Dispatchers.IO) {
                if (CommonLib.isNewUserNotListened30Sec() && !CommonLib.isRead90Min()) {
                    timber.log.Timber.tag("MoengageEventLDAU").d("newUser")
                    CommonLib.setNewUserNotListened30Sec(true)
                } else {
                    timber.log.Timber.tag("MoengageEventLDAU").d("not a newUser")
                    CommonLib.setNewUserNotListened30Sec(false)
                }
            }
        }
    }

    private fun logAutoLogin() {
        fireBaseEventUseCase.get().trackStringEvent("auto_login")
    }

    /**
     * The login is sent as "direct", with the installation medium passed in, which may be null.
     */
    private suspend fun doLogin(installationMedium: String?) =
        userUseCase.get().loginWithCredentials(
            PostLoginUsrModel(null, null, null, null, null, "direct", null, null, null, installationMedium)
        ).asFlow().first()

    /**
     * Each exception is wrapped in SplashException before it is recorded, so splash failures share
     * one wrapper type in Crashlytics.
     */
    private fun logCrash(exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(
            SplashException(exception)
        )
    }

    private suspend fun profileFlow(traceId: String, spanId: String?, tag: String) =
        genericUseCase.get().observeTrace(traceId, spanId, tag).asFlow().first()

    private fun syncDeviceMeta(traceId: String, spanId: String?, tag: String) {
        timber.log.Timber.tag("SplashViewModel").d("device_meta: calling from Splash (locale sync, no afId)")
        genericUseCase.get().updateDeviceMetaData(
            DeviceMetaDataUpdateModel.Props(osVersion = android.os.Build.VERSION.SDK_INT.toString()), traceId, spanId, tag, null
        )
    }

    /**
     * The onboarding call runs as an async on the caller's scope. A failure or a null result falls
     * back to the default onboarding. Otherwise, a non-empty defaultLanguage is saved, and
     * hasRequiredOnboardingStates chooses between onboarding and home.
     */
    private suspend fun loadOnboardingStates(scope: CoroutineScope) {
        val onboardingDeferred = scope.async(Dispatchers.IO) {
            fetchOnboardingStates()
        }
        val result = try {
            onboardingDeferred.await()
        } catch (ex: Exception) {
            logCrash(ex)
            null
        }

        if (result == null) {
            showDefaultOnboarding()
            return
        }
        if (!result.defaultLanguage.isNullOrEmpty()) {
            CommonLib.saveLanguage(result.defaultLanguage)
        }
        val shouldShowOnboarding = CommonLib.hasRequiredOnboardingStates(result)
        if (shouldShowOnboarding) {
            splashEvents.value = SplashEvent.GoToOnBoardingForDetails(result)
        } else {
            splashEvents.value = SplashEvent.RedirectToHome(result)
        }
    }

    /**
     * The fallback is three enabled states: gender, age and comic. Onboarding is marked completed
     * before the event is posted on the main thread.
     */
    private fun showDefaultOnboarding() {
        val fallbackStates = arrayListOf(
            OnboardingStatesModel.State(true, "gender_pref", null),
            OnboardingStatesModel.State(true, "user_age", null),
            OnboardingStatesModel.State(true, "onb_comic", null)
        )
        val fallback = OnboardingStatesModel(null, fallbackStates, null, null)
        CommonLib.markOnboardingCompleted()
        viewModelScope.launch(Dispatchers.Main) {
            splashEvents.value = SplashEvent.GoToOnBoardingForDetails(fallback)
        }
    }

    private suspend fun fetchOnboardingStates(): OnboardingStatesModel? {
        return userUseCase.get().getOnboardingStates(
            true,
            CommonLib.getUniqueTraceID(),
            spanId,
            "splash"
        ).asFlow().first()
    }

    /**
     * The choice depends first on whether the user is logged out. For example, when logged out
     * with a login pending and uid "abc", the result is LoginExistingUser("abc", true). When
     * logged in and not a new user in the dynamic flow, the result is GoToFeed.
     */
    private suspend fun routeNext(
        scope: CoroutineScope,
        uid: String?
    ) {
        // A user counts as new in the dynamic flow only if they came after dynamic onboarding and
        // have not completed onboarding.
        val isNewUserInDynamic = CommonLib.isUserAfterDynamicOnboarding() &&
                !CommonLib.isOnboardingCompleted()

        if (CommonLib.isLoggedOut()) {
            if (isLoginPending) {
                if (uid.isNotNullOrEmpty()) {
                    splashEvents.value = SplashEvent.LoginExistingUser(uid!!, true)
                } else {
                    splashEvents.value = SplashEvent.GoToWalkThrough(
                        showBack = true
                    )
                }
                return
            }
            val isLoginOptionsEnabled = AppConfig.onboardingScreens.loginOptionsScreen!!
            // When login options are disabled, a logged-out user without a pending login always
            // goes to onboarding states.
            if (!isLoginOptionsEnabled) {
                loadOnboardingStates(scope)
                return
            }
            // GoToFeed is chosen only when the user is not new in the dynamic flow and neither the
            // user-flow flag nor the login-pending flag is set.
            if (!isNewUserInDynamic && !isUserFlowActive && !isLoginPending) {
                splashEvents.value = SplashEvent.GoToFeed
            } else {
                // Users who have filled personal details skip the login screens, unless a user
                // flow is active or a login is pending.
                if (CommonLib.hasFilledPersonalDetails() && !isUserFlowActive && !isLoginPending) {
                    loadOnboardingStates(scope)
                    return
                }
                if (uid.isNotNullOrEmpty()) {
                    splashEvents.value = SplashEvent.LoginExistingUser(uid!!)
                } else {
                    splashEvents.value = SplashEvent.GoToWalkThrough()
                }
            }
        } else {
            if (isNewUserInDynamic) {
                loadOnboardingStates(scope)
            } else {
                splashEvents.value = SplashEvent.GoToFeed
            }
        }
    }

    // Refreshes the locale when the last sync is older than the remote-configured interval.
    private fun shouldRefreshLocale(
        traceId: String,
        spanId: String?,
        tag: String
    ): Boolean {
        // The remote-config value is in minutes. For example, 60 gives 3,600,000 ms, so a last
        // sync two hours ago (7,200,000 ms) refreshes and also logs a screen view. Because the
        // comparison is strictly greater than, an elapsed time equal to the window does not
        // refresh.
        val lastSyncTime = CommonLib.getLastLocaleSync()
        val currentTime = System.currentTimeMillis()
        val refreshWindowMillis = TimeUnit.MINUTES.toMillis(
            firebaseRemoteConfig.get()
                .getLong("locale_refresh_interval")
        )

        return if (currentTime - lastSyncTime > refreshWindowMillis) {
            genericUseCase.get().logScreenView(traceId, spanId, tag)
            true
        } else {
            false
        }
    }

    /**
     * This applies only to non-fresh installs. The isFeedInvalidated guard makes cache
     * invalidation get requested once, not on every launch.
     */
    private fun syncLoginStatus() {
        if (!isFreshInstall) {
            if (!CommonLib.isFeedInvalidated()) {
                CommonLib.setCacheInvalidationRequired(true)
                CommonLib.markFeedInvalidated()
            }
        }
    }
}
