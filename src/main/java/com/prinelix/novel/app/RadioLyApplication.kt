/*
 * Sets up the process-wide application object: it builds the dependency graph, injects use cases,
 * then configures logging, the marketing and attribution SDKs, the API root, batched event uploads
 * and flags driven by remote config. onCreate runs its steps in a fixed order. The static instance
 * is set before injection and before initAppLogOnce, which returns early without it, and injection
 * comes before every use of the injected lazies. Most slow work is handed to coroutines on
 * applicationScope or on the class's own scope, so onCreate returns without waiting for it. Shared
 * state lives in singletons such as CommonLib, SharingState and NetworkConfig, which the
 * remote-config listener overwrites once the fetch completes.
 */
package com.prinelix.novel.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.batch.events.FlushPolicy
import buildinfo.BuildValues
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.moengage.core.DataCenter
import com.moengage.core.MoEngage
import com.moengage.core.Properties
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig
import com.pandora.common.applog.AppLogWrapper
import com.prinelix.novel.app.batchnetworking.BatchGroup
import com.prinelix.novel.app.batchnetworking.BatchNetworkClient
import com.prinelix.novel.app.mobile.exceptions.MoEngageException
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharingState
import com.prinelix.novel.app.shared.cacheAdEventsAllowedList
import com.prinelix.novel.app.shared.cacheErrorLoggingConfig
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import com.prinelix.toons.R
import app.dialogs.CrashReporter
import app.dialogs.ThreadPoster
import app.dialogs.CoroutineLaunchers.launchOnIo
import app.config.AppConfig
import app.config.DrmKeyHolder
import app.config.LanguageConfigs
import app.config.NetworkConfig
import app.config.UserPrefs
import app.di.AppComponent
import di.DaggerAppComponent
import app.viewmodel2.FeedState
import dagger.Lazy
import logging.Logger
import app.network.ApiUrlBuilder
import app.prefs.CachedSharedPreferences
import sdk.AppLogSdk
import app.share.AppsFlyerTracker
import app.share.isNull
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * The class is its own CoroutineScope, with a Main dispatcher and a supervisor job, and the
 * companion's instance field exposes it statically once onCreate has run.
 */
class RadioLyApplication : MultiDexApplication(), LifecycleObserver, CoroutineScope
{
    // Built on first access from applicationContext; injectDependencies in onCreate is that first
    // access, so the graph exists before any injected field is read.
    val appComponent: AppComponent by lazy {
        DaggerAppComponent.builder().setContext(applicationContext).build()
    }
    // Background scope on the Default dispatcher for startup work; uncaught failures in its
    // coroutines are printed by the handler instead of reaching the thread's default handler.
    private val applicationScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Default + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() })
    }

    // Each Lazy defers creating its use case until get() is called. The fields are set by
    // appComponent.inject in onCreate, so reading one earlier throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var useCaseProvider: Lazy<FirebaseEventUseCase>


    @Inject
    lateinit var userUseCase: Lazy<UserUseCase>

    @Inject
    lateinit var genericUseCase: Lazy<ProfileUseCase>

    @Inject
    lateinit var firebaseRemoteConfig: Lazy<FirebaseRemoteConfig>

    @Inject
    lateinit var fireBaseEventUseCase: Lazy<FirebaseEventUseCase>

    @Inject
    lateinit var feedInMemoryDataSource: FeedState

    var mediaSessionToken: MediaSessionCompat.Token? = null

    // The SupervisorJob keeps one failed child, such as the MoEngage setup or the conversion-data
    // handler, from cancelling its siblings launched on this scope.
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }

    // Resolves the injected lazy once on first read, so it must not be read before injection.
    val eventUseCase: FirebaseEventUseCase by lazy { fireBaseEventUseCase.get() }

    val remoteConfig: FirebaseRemoteConfig by lazy { firebaseRemoteConfig.get() }

    // The same component and providers under the other names that callers use.
    val component: AppComponent get() = appComponent
    fun component(): AppComponent = appComponent
    val activityComponent: AppComponent get() = appComponent
    val mainComponent: AppComponent get() = appComponent
    val firebaseRemoteConfigUseCase: Lazy<FirebaseRemoteConfig> get() = firebaseRemoteConfig
    fun appConfigLiveData(): Lazy<FirebaseRemoteConfig> = firebaseRemoteConfig
    val fireBaseEventUseCaseHolder: Lazy<FirebaseEventUseCase> get() = fireBaseEventUseCase
    fun analyticsTracker(): Lazy<FirebaseEventUseCase> = fireBaseEventUseCase
    fun profileUseCase(): Lazy<ProfileUseCase> = genericUseCase
    fun getProfileUseCase(): Lazy<ProfileUseCase> = genericUseCase
    fun getContentUseCasesLazy(): Lazy<ProfileUseCase> = genericUseCase
    val repository: Lazy<UserUseCase> get() = userUseCase

    // Any event other than ON_STOP clears the flag, so enabledFlag is true only from the process
    // going to background until its next lifecycle event.
    private var lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                SharingState.enabledFlag = true
                fireBaseEventUseCase.get().logEventWithMap(
                    "app_background",
                    null
                )
            }
            else -> {
                SharingState.enabledFlag = false
            }
        }
    }

    // MultiDex.install has to run here, before onCreate, so classes from secondary dex files can
    // load during the rest of startup.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    // Every SharedPreferences lookup through this context is passed with its name to
    // CachedSharedPreferences.getOrCreate, so code using the application context receives what
    // that call returns rather than the platform object.
    override fun getSharedPreferences(
        name: String,
        mode: Int
    ): SharedPreferences {
        val original = super.getSharedPreferences(name, mode)
        // The !! throws NullPointerException if the platform returns null.
        return CachedSharedPreferences.getOrCreate(original!!, name)
    }

    override fun onCreate() {
        super.onCreate()
        // The manifest's FacebookInitProvider does this before onCreate on a device; hosts that
        // create no providers first (Robolectric) need it here.
        com.facebook.FacebookSdk.sdkInitialize(this)
        // Forces the dark theme for the whole app, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        // Must precede initAppLogOnce below, which returns without doing anything while instance
        // is unset.
        instance = this
        // Fills the injected lazies; every later step that calls get() depends on this.
        injectDependencies()
        initAppLogOnce()
        initMoEngage()
        val apiUrl = BuildValues.baseUrl
        // The hard-coded API root is applied only when the build does not supply a base URL; the
        // setting is read again at each start.
        if (apiUrl.isNull()) {
            setApiBaseUrl()
        } else {
            CommonLib.apiConfig.comicsApiRoot = apiUrl
        }
        // Returns at once; the remote-config fetch, the AppsFlyer UID lookup and the background
        // sync all run on applicationScope.
        launchStartupSequence()
        initAnalyticsEvents()
        initAppsFlyerAsync()
        addLifecycleObserver()
        fetchAppInstanceId()
        // Runs on every cold start, so each process start gets a new session id.
        generateSessionId()
        // Logged on the main thread right after the asynchronous steps are launched, without
        // waiting for any of them.
        fireBaseEventUseCase.get()
            .logEvent(
                "app_launch",
                Properties().addAttribute("timestamp", System.currentTimeMillis())
            )
    }

    // Requires RESUMED, so the app counts as foreground only while one of its activities is
    // resumed, not merely started.
    val isAppInForeground: Boolean
        get() = ProcessLifecycleOwner.get().lifecycle
            .currentState.isAtLeast(Lifecycle.State.RESUMED)

    val isGooglePlayAvailable: Boolean
        get() {
            val status = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this)
            // Any status other than SUCCESS, including ones asking for an update, counts as
            // unavailable.
            return status == ConnectionResult.SUCCESS
        }

    // Reached only through initAppLogOnce on the thread ThreadPoster posts to; after init, the
    // device id becomes the unique user id.
    private fun initAppLog() {
        AppLogSdk.init(
            this,
            "APP_LOG_APP_ID",
            "comics_app",
            "play_store",
            "1.19.2",
            "assets:///license/vod.lic"
        )

        AppLogWrapper.getAppLogInstance()?.setUserUniqueID(
            CommonLib.getDeviceId()
        )
    }

    // Null or empty values are dropped; the key, even when null, is passed on unchanged.
    fun updateUserField(key: String?, value: String?) {
        if (!TextUtils.isEmpty(value)) {
            userUseCase.get().registerDeviceToken(key, value)
        }
    }

    // Runs on a Default-dispatcher coroutine started by initAppsFlyerAsync. Conversion data is
    // handled on a new coroutine in the class scope, so the SDK callback returns at once, while
    // failures are only logged.
    private fun initAppsFlyer() {
        val conversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                launch(Dispatchers.Default) {
                    AppsFlyerTracker.handleConversionData(conversionData, this@RadioLyApplication)
                }
            }

            override fun onConversionDataFail(errorMessage: String) {
                Logger.tag("LOG_TAG_ERROR1").log("error getting conversion data: $errorMessage")
            }

            override fun onAppOpenAttribution(attributionData: Map<String, String>) {
            }

            override fun onAttributionFailure(errorMessage: String) {
                Logger.tag("LOG_TAG_ERROR3").log("error onAttributionFailure : $errorMessage")
            }
        }
        val appsFlyerDevKey = this.resources.getString(R.string.appsflyer_dev_key)
        AppsFlyerTracker.initAndStart(
            appsFlyerDevKey,
            conversionListener,
            fireBaseEventUseCase.get() as AnalyticsEventTracker,
            genericUseCase.get()
        )
    }



    private fun initAppsFlyerAsync() {
        applicationScope.launch(Dispatchers.Default) {
            initAppsFlyer()
        }
    }

    // Two batch queues, user_events and play_events, post to the same URL with the same idle rule
    // and differ only in their size threshold. Each block has its own try, so a failure while
    // building the first queue does not stop the second.
    private fun initBatchEvents(){
        BatchNetworkClient.getInstance().init(applicationContext)

        try {
            // Thresholds are read from remote config on every call, so a newly activated value
            // takes effect without a restart.
            val commonEventsFlushPolicy = object : FlushPolicy {
                override fun batchSize(): Int {
                    val size = firebaseRemoteConfig.get().getString("v203_batch_size")
                    return if (TextUtils.isEmpty(size)) 20 else size.toInt()
                }

                fun idleTimeSeconds(): Int {
                    val timeLeft =
                        firebaseRemoteConfig.get().getString("batch_idle_time")
                    return if (TextUtils.isEmpty(timeLeft)) 5 * 60 else timeLeft.toInt()
                }

                // A group flushes only when its state is 0, and then either when it holds at least
                // batchSize events or when it holds any events and is older than the idle time.
                // Example: idle time 300 s, 2 events, created 301000 ms ago; 301000 > 300000 and
                // the count is above 0, so it flushes although 2 < 20.
                override fun shouldFlush(state: BatchGroup): Boolean {
                    if (state.state != 0) return false
                    val isIdle: Boolean =
                        ((System.currentTimeMillis() - state.createdAt) > (idleTimeSeconds() * 1000)
                                && state.count > 0)
                    return isIdle || state.count >= batchSize()
                }
            }

            val v2UserEventCreator = LocalLogEventCreator(
                "user_events",
                ApiUrlBuilder.getBatchEventsUrl(),
                commonEventsFlushPolicy,
                Int.MAX_VALUE
            )
            BatchNetworkClient.getInstance().enqueue(v2UserEventCreator)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {

            // Same rule as the user-event policy, but the size threshold defaults to 3 instead of
            // 20, so play events leave sooner.
            val commonEventsFlushPolicy = object : FlushPolicy {
                override fun batchSize(): Int {
                    val size = firebaseRemoteConfig.get().getString("play_event_batch_size")
                    return if (TextUtils.isEmpty(size)) 3 else size.toInt()
                }

                fun idleTimeSeconds(): Int {
                    val timeLeft =
                        firebaseRemoteConfig.get().getString("batch_idle_time")
                    return if (TextUtils.isEmpty(timeLeft)) 5 * 60 else timeLeft.toInt()
                }

                override fun shouldFlush(state: BatchGroup): Boolean {
                    if (state.state != 0) return false
                    val isIdle: Boolean =
                        ((System.currentTimeMillis() - state.createdAt) > (idleTimeSeconds() * 1000)
                                && state.count > 0)
                    return isIdle || state.count >= batchSize()
                }
            }

            val v2UserEventCreator = LocalLogEventCreator(
                "play_events",
                ApiUrlBuilder.getBatchEventsUrl(),
                commonEventsFlushPolicy,
                Int.MAX_VALUE
            )
            BatchNetworkClient.getInstance().enqueue(v2UserEventCreator)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    // The batch queues are registered before the event list is extended.
    private fun initAnalyticsEvents() {
        initBatchEvents()
        registerAnalyticsEvents()
    }

    // The UID lookup suspends on applicationScope, so startup does not wait for it.
    private fun launchStartupTasks() {

        applicationScope.launch {
            fetchAppsFlyerUid()
        }
    }

    private fun initStartupSequence() {


        fetchRemoteConfig()
        launchStartupTasks()
        launchBackgroundSync()
    }


    private fun injectDependencies() {
        appComponent.inject(this)
    }


    // Builds and installs the default MoEngage instance on a Default-dispatcher coroutine in the
    // class scope, so onCreate continues before the instance is installed. Failures caught here
    // are recorded to Crashlytics wrapped in MoEngageException.
    private fun initMoEngage() {
        try {
            launch(Dispatchers.Default) {
                val builder = MoEngage.Builder(this@RadioLyApplication, getString(R.string.moengage_app_id))
                    .configureNotificationMetaData(
                        NotificationConfig(
                            R.drawable.ic_notification,
                            R.drawable.ic_notification,
                            R.color.notification_color,
                            true
                        )
                    )
                    .configureLogs(LogConfig(5, false))
                    .setDataCenter(DataCenter.DATA_CENTER_3)

                val moengage = builder.build()


                MoEngage.initialiseDefaultInstance(moengage)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(MoEngageException("Exception in initMoEngage",e))
        }

    }

    private fun addLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    // Appends four event names in place to the mutable collection AppConfig.recentSearches. Each
    // start of a process adds them again, so they appear once more unless that collection drops
    // duplicates.
    private fun registerAnalyticsEvents() {
        val eventsToNotBgLog = AppConfig.recentSearches
        eventsToNotBgLog.add("login_wall_shown")
        eventsToNotBgLog.add("fill_details_continue")
        eventsToNotBgLog.add("female_first_open")
        eventsToNotBgLog.add("daily_show_schedule_completed")
    }



    // Writes CommonLib.debugEnabled only when it differs from the current value, so equal values
    // cause no write.
    private fun syncRandomState() {
        if (CommonLib.getCurrentRandomState() != CommonLib.debugEnabled) {
            CommonLib.debugEnabled = CommonLib.getCurrentRandomState()
        }
    }

    private fun launchBackgroundSync() {
        applicationScope.launch {
            syncRandomStateInBackground()
        }
    }




    // A new random UUID per process start is stored in UserPrefs.lastSource, and the
    // session-start-pending flag is set in CommonLib.
    private fun generateSessionId() {
        val uuid = UUID.randomUUID().toString()
        UserPrefs.lastSource = uuid
        CommonLib.setAppSessionStartPending(true)
    }

    // Reached only when BuildValues.baseUrl is null; sets a fixed root that replaces nothing
    // remote.
    private fun setApiBaseUrl() {

        CommonLib.apiConfig.comicsApiRoot = "api.example/v2"

    }

    // The supervisorScope only wraps calls that each start their own coroutine on
    // applicationScope. It therefore completes as soon as the three launches are issued, and their
    // work is not its children.
    private fun launchStartupSequence() {
        applicationScope.launch {
            supervisorScope {
                initStartupSequence()
            }
        }
    }

    // The listener runs when fetchAndActivate completes, whether or not it succeeds, and reads
    // whatever values are active then: on failure, the defaults or the last activated ones.
    // Crashlytics collection is turned on in every case.
    private fun fetchRemoteConfig() {

        applicationScope.launch {
            val task = firebaseRemoteConfig.get().fetchAndActivate()
            task.addOnCompleteListener {
                LanguageConfigs.uacCampaignEnabled =
                    firebaseRemoteConfig.get().getBoolean("uac_campaign_enabled")

                CommonLib.apiConfig.baseUrl =
                    firebaseRemoteConfig.get().getString("fallback_base_url")

                NetworkConfig.apiErrorLoggingAllowed = firebaseRemoteConfig.get().getBoolean("is_api_error_logging_allowed")

                SharingState.ignoreAgeCheck = firebaseRemoteConfig.get().getBoolean("should_ignore_age_check")

                NetworkConfig.packageNameRequired = firebaseRemoteConfig.get().getBoolean("is_package_name_required")

                NetworkConfig.webviewCrashLoggingAllowed = firebaseRemoteConfig.get().getBoolean("is_webview_render_crash_logging_allowed")

                // The value stored in isShareEnabled comes from the should_use_local_rv_config
                // key; the two names differ, and the key is what decides it.
                SharingState.isShareEnabled = firebaseRemoteConfig.get().getBoolean("should_use_local_rv_config")
                val allowedEvents = firebaseRemoteConfig.get().getString("allowed_map_of_ad_event_types")
                // The raw allow-list string goes to cacheAdEventsAllowedList as fetched, and the
                // error-logging config is cached again after each fetch.
                cacheAdEventsAllowedList(allowedEvents)
                cacheErrorLoggingConfig()
                DrmKeyHolder.publishToEngage = firebaseRemoteConfig.get().getBoolean("should_publish_to_engage")

                NetworkConfig.immediateFetchPackageName = firebaseRemoteConfig.get().getBoolean("immediate_fetch_apps_package_name")

                CrashReporter.setEnabled(firebaseRemoteConfig.get().getBoolean("non_fatal_logging"))

                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
            }
        }
    }


    // Passes this scope and the sync to launchOnIo rather than running it on the applicationScope
    // coroutine that called this.
    private fun syncRandomStateInBackground() {
        launchOnIo(this) {
            syncRandomState()
        }
    }

    // The UID is read from the SDK and handed to the profile use case, which is created on the
    // first get().
    private suspend fun fetchAppsFlyerUid() {
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(this)
        genericUseCase.get().fetchAppsFlyerGcd(uid)
    }

    private fun fetchAppInstanceId() {
        // The instance id is requested only while none is stored. Once the task completes, its
        // result (none when analytics gives no id) is kept for later launches if the task succeeded.
        if (CommonLib.getAppInstanceId() == null) {
            val firebaseEventUseCase = fireBaseEventUseCase.get()
            val appInstanceIdTask = firebaseEventUseCase.getAppInstanceId()
            appInstanceIdTask.addOnCompleteListener {
                if (it.isSuccessful) CommonLib.setAppInstanceId(it.result as String?)
            }
        }
    }

    // Every accessor below returns the same lateinit field and throws
    // UninitializedPropertyAccessException if read before onCreate assigns it.
    companion object {

        @JvmStatic
        lateinit var instance: RadioLyApplication

        // The same instance under the other names that callers use.
        @JvmName("getInstanceOf")
        fun getInstance(): RadioLyApplication = instance
        @JvmStatic
        fun getInstance2(): RadioLyApplication = instance
        fun getInstance3(): RadioLyApplication = instance
        @JvmStatic
        fun getAppInstance(): RadioLyApplication = instance
        fun app(): RadioLyApplication = instance
        fun get(): RadioLyApplication = instance
        fun getContext(): RadioLyApplication = instance
        fun getAppContext(): RadioLyApplication = instance
        fun appContext(): RadioLyApplication = instance
        fun getActivityContext(): RadioLyApplication = instance
        fun getAppScopedComponent(): RadioLyApplication = instance
        val INSTANCE: RadioLyApplication get() = instance
        val mInstance: RadioLyApplication get() = instance
        val resource: RadioLyApplication get() = instance
        val atInstanceDi: RadioLyApplication get() = instance
        @get:JvmName("appContextValue")
        val appContext: RadioLyApplication get() = instance

        /**
         * compareAndSet lets only the first caller through, even across threads. The flag is
         * claimed before the instance check, so a call made before instance is set uses up the one
         * attempt.
         */
        private var initGuard = AtomicBoolean(false)

        @JvmStatic
        fun initAppLogOnce() {
            if (!initGuard.compareAndSet(false, true)) return
            if (!::instance.isInitialized) return
            // initAppLog runs later on whatever thread ThreadPoster posts to, not inline in the
            // caller.
            ThreadPoster.post {
                instance.initAppLog()
            }
        }
    }

    // A nested object giving one more static accessor to the same companion instance.
    object Companion2 {
        @JvmStatic
        fun getInstance(): RadioLyApplication = instance
    }
}
