/*
 * Acts as the launch entry screen: it keeps the system splash up, starts logging and, on capable
 * devices, the Clarity recording SDK in onCreate. On the first onResume it injects dependencies,
 * records first-open install tracking, schedules a nightly periodic sync, and forwards the launch
 * intent's deep link to SplashActivity or FeedActivity before finishing. The order is onCreate,
 * then initSession once, then launchRoutingCoroutine on an IO scope, which schedules the sync and
 * calls routeToNextScreen; that switches to the main thread to start the next activity. Event
 * logging goes through a lazily fetched application-wide use case, so it works before injection.
 */
package com.prinelix.novel.app.ui.routing

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.appsflyer.AppsFlyerLib
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.LogLevel
import com.moengage.core.model.AppStatus
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.work_requests.SyncBatchWorkRequest
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import com.prinelix.novel.app.ui.splash.SplashActivity
import com.prinelix.toons.R
import app.tooltip.Initializer2
import com.google.firebase.perf.FirebasePerformance
import tracking.MoEngageTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class RoutingActivity : AppCompatActivity() {

    /**
     * Filled by component.inject(this) in initSession, so reading it before the first onResume
     * throws for an uninitialized lateinit.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig

    lateinit var userUseCase: UserUseCase

    /**
     * Resolved from the application singleton on first use, so onCreate can log events before
     * dependency injection has run.
     */
    private val lazyUseCase = lazy { RadioLyApplication.instance.eventUseCase }

    /**
     * Guards onResume so session setup and routing start once per activity instance, even if the
     * activity resumes again before it finishes.
     */
    private var hasStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        Initializer2.initialize(this)
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // The condition always returns true, so the splash stays up for as long as this activity
        // is shown, until finish() replaces it.
        splashScreen.setKeepOnScreenCondition { true }

        RadioLyApplication.initAppLogOnce()
        initClarity()
    }

    override fun onDestroy() {
        getUseCase().trackValueEvent("routing_close")
        super.onDestroy()
    }

    private fun routeToNextScreen() {
        // Lazy, so the onboarding checks run only when the user is not logged out, because the ||
        // below short-circuits.
        val isNewUserInDynamic by lazy {
            CommonLib.isUserAfterDynamicOnboarding() && !CommonLib.isOnboardingCompleted()
        }
        // Stays an empty string when the launch intent has no data URI; it is passed on as the
        // arg_deep_link extra either way.
        var deepLink = ""
        intent?.data?.let {
            deepLink = it.toString()
        }
        // Preferences are read on IO, then each branch switches to Main because starting and
        // finishing activities must happen on the UI thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // Logged-out users, and users past dynamic onboarding who have not completed it, go
            // through SplashActivity; everyone else goes straight to the feed.
            if (CommonLib.isLoggedOut() || isNewUserInDynamic) {
                withContext(Dispatchers.Main) {
                    val intent = Intent(this@RoutingActivity, SplashActivity::class.java)
                    intent.putExtra("arg_deep_link", deepLink)
                    // The raw URI is copied as well as the string extra, so the next screen can
                    // read the link either way.
                    if (this@RoutingActivity.intent.data != null) {
                        intent.data = this@RoutingActivity.intent.data
                    }
                    startActivity(intent)
                    finish()
                }
            } else {
                withContext(Dispatchers.Main) {
                    launchFeed(deepLink)
                }
            }
        }
    }

    private fun scheduleSyncWork(scope: CoroutineScope) {
        val workName = "unfinished_batch_sync"
        scope.launch {

            val calendar = Calendar.getInstance()
            // Minutes since local midnight, from 0 to 1439.
            val currentMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(
                Calendar.MINUTE
            )

            // First run lands between 2:30 and 5:30 AM (150..330 minutes after midnight)
            val initialDelayMinutes = when {
                // Before 2:30, it waits until 2:30 plus a random 0..180 minutes; at 1:00 (60) the
                // delay is 90 plus 0..180.
                currentMinutes <= 150 -> (150 - currentMinutes) + IntRange(0, 180).random()
                // 1590 is 1440 + 150, which is 2:30 the next day; at 10:00 (600) the delay is 990
                // plus 0..180, so the first run lands between 2:30 and 5:30 tomorrow. Inside the
                // window the delay is 0.
                currentMinutes >= 330 -> (1590 - currentMinutes) + IntRange(0, 180).random()
                else -> 0
            }

            // The sync only runs while a network connection is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build()

            // After the first run it repeats every 12 hours, so a second run follows about 12
            // hours after the night run.
            val periodicSyncRequest = PeriodicWorkRequestBuilder<SyncBatchWorkRequest>(
                12, TimeUnit.HOURS
            ).setConstraints(constraints)
                .setInitialDelay(initialDelayMinutes.toLong(), TimeUnit.MINUTES).build()

            // A fixed unique name with UPDATE keeps a single periodic job across launches instead
            // of enqueuing a new one each time.
            WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
                workName, ExistingPeriodicWorkPolicy.UPDATE, periodicSyncRequest
            )
        }
    }

    private fun initSession() {
        // Injection fills the lateinit fields; it must come before anything that reads
        // remoteConfig or userUseCase.
        val component = (application as RadioLyApplication).appComponent
        component.inject(this)

        getUseCase().trackValueEvent("splash")

        trackInstallIfNeeded(this)

        // Forces debug mode off on every launch through this screen.
        AppConfig.isDebug = false

        launchRoutingCoroutine()
    }

    private fun launchRoutingCoroutine() {

        // This scope is not cancelled with the activity, and scheduleSyncWork launches its work as
        // a child coroutine of it.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // The resource string is handed to AppsFlyer as the OneLink template for app invites.
            val deeplinkUrl = getString(R.string.r)
            AppsFlyerLib.getInstance().setAppInviteOneLink(deeplinkUrl)

            // Sync scheduling is launched as a separate child coroutine, so routing does not wait
            // for it.
            scheduleSyncWork(this)
            routeToNextScreen()
        }
    }

    /**
     * Any failure, such as a missing field name or a wrong value type, is printed and ignored,
     * leaving the config as the constructor built it.
     */
    private fun setPrivateField(target: Any, fieldName: String, value: Any) {
        try {
            val field = target::class.java.getDeclaredField(fieldName)
            field.isAccessible = true
            field.set(target, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initClarity() {
        try {
            // On skip, an event with entity_id false is logged and the SDK is never initialized.
            if (shouldSkipClarity()) {
                val params = LinkedHashMap<String, String>()
                params["entity_type"] = "clarity_sdk_initialize"
                params["entity_id"] = "false"
                params["screen_name"] = "routing_activity"
                params["view_id"] = "initialize_clarity"
                params["view_type"] = "oncreate"
                getUseCase().logEventWithMap("clarity_sdk_initialize", params)
                return
            }

            val firebaseAnalytics = Firebase.analytics
            val crashlytics = Firebase.crashlytics

            // When a recording session starts, its URL, if any, goes to Analytics and becomes a
            // Crashlytics custom key, so crash reports can be matched to recordings.
            Clarity.setOnSessionStartedCallback { sessionId ->
                val url = Clarity.getCurrentSessionUrl()
                url?.let {
                    val bundle = Bundle().apply { putString("clarity_session_url", it) }
                    firebaseAnalytics.logEvent("clarity_session_started", bundle)
                    crashlytics.setCustomKey("claritySessionLink", it)
                }
            }
            val config = ClarityConfig(
                projectId = getString(R.string.S), logLevel = LogLevel.None
            )
            // These settings are not exposed by the constructor, so they are set by reflection
            setPrivateField(config, "enableVideoCapture", false)
            setPrivateField(config, "maxStorageMb", 30)


            // Logged as true before initialize runs; if initialize throws, the catch also logs
            // exception_false, so both events appear.
            val params = LinkedHashMap<String, String>()
            params["entity_type"] = "clarity_sdk_initialize"
            params["entity_id"] = "true"
            params["screen_name"] = "routing_activity"
            params["view_id"] = "initialize_clarity"
            params["view_type"] = "oncreate"
            getUseCase().logEventWithMap("clarity_sdk_initialize", params)

            Clarity.initialize(applicationContext, config)
        } catch (e: Exception) {
            // Any exception during setup becomes an exception_false event, and the app carries on
            // without recording.
            val params = LinkedHashMap<String, String>()
            params["entity_type"] = "clarity_sdk_initialize"
            params["entity_id"] = "exception_false"
            params["screen_name"] = "routing_activity"
            params["view_id"] = "initialize_clarity"
            params["view_type"] = "oncreate"
            getUseCase().logEventWithMap("clarity_sdk_initialize", params)
        }
    }

    /**
     * Returns true to skip on weak devices: a heap class under 320 MB, Android below 10 (API 29),
     * the system lowMemory flag, or under 150 MB available.
     */
    private fun shouldSkipClarity(): Boolean {
        val activityManager =
            getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val memoryClassMB = activityManager.memoryClass
        val sdk = Build.VERSION.SDK_INT

        if (memoryClassMB < 320 || sdk < Build.VERSION_CODES.Q) return true

        return try {
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)

            if (memoryInfo.lowMemory) {
                Log.d("ClarityMemory", "Clarity init skipped: system is in lowMemory state")
                return true
            }

            // Converts bytes to whole MiB by integer division; 157,286,399 bytes becomes 149 and
            // triggers the skip.
            val availMB = memoryInfo.availMem / (1024 * 1024)
            if (availMB < 150) {
                Log.d(
                    "ClarityMemory",
                    "Clarity init skipped: availMem=${availMB}MB < 150MB threshold"
                )
                return true
            }

            false
        } catch (e: Exception) {
            Log.e("ClarityMemory", "Error during runtime memory check for Clarity", e)
            false
        }
    }

    private fun getUseCase() = lazyUseCase.value

    private fun trackInstallIfNeeded(context: Context) {
        // Runs only when no first open is recorded; the epoch time and flag are saved before the
        // MoEngage install calls.
        if (!CommonLib.isFirstOpenRecorded()) {
            val now = System.currentTimeMillis() // epoch ms UTC
            CommonLib.setFirstOpenEpoch(now)
            CommonLib.markFirstOpenRecorded()

            MoEngageTracker.trackAppStatus(context, AppStatus.INSTALL)
            CommonLib.saveAppVersionCode()
            MoEngageTracker.trackInstall(context)
            MoEngageTracker.setAndroidId(context, CommonLib.getAndroidId())
        }
    }

    private fun launchFeed(deepLink: String?) {
        // Stores a new Firebase Performance trace named LaunchToFeed in AppConfig before the feed
        // starts.
        AppConfig.setCachedTrace(FirebasePerformance.getInstance().newTrace("LaunchToFeed"))
        val intent = Intent(this, FeedActivity::class.java).apply {
            putExtra("arg_check_config", true)
            putExtra("arg_deep_link", deepLink)
            if (this@RoutingActivity.intent.data != null) data = this@RoutingActivity.intent.data
        }
        startActivity(intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (hasStarted) return
        hasStarted = true

        // Starts the chain of injection, install tracking, sync scheduling and routing.
        initSession()
    }
}
