/*
 * Starts the AppsFlyer SDK once per process, reports each stage to analytics, and lets a failed
 * start be retried up to LIMIT times. initAndStart stores the use cases and key, runs
 * AppsFlyerLib.init once, then calls startSdk, whose StartRequestListener routes the outcome to
 * onSdkStartSuccess or recordStartFailure. Atomic flags shared by all these paths stop two starts
 * from overlapping and make success handling run once. retryStartIfNeeded does nothing until
 * initAndStart has stored the use cases. On the first success the AppsFlyer ID is cached in
 * CommonLib and device metadata is sent through ProfileUseCase.
 */
package app.share

import android.os.Bundle
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

object AppsFlyerTracker {

    @Volatile
    private var appKey: String = ""
    @Volatile
    private var firebaseEventUseCase: AnalyticsEventTracker? = null
    @Volatile
    private var genericUseCase: ProfileUseCase? = null
    @Volatile
    private var spanId: String? = null

    /**
     * Set before init is tried and cleared again if init throws, so only a failed init lets a
     * later initAndStart run init again.
     */
    private val initStarted = AtomicBoolean(false)
    /**
     * Becomes true on the first successful start and then blocks retries and failure counting.
     */
    private val sdkStarted = AtomicBoolean(false)
    /**
     * True while a start request is pending; cleared by either listener callback or by an
     * exception in startSdk.
     */
    private val startInProgress = AtomicBoolean(false)
    /**
     * Guards sendDeviceMeta so it is triggered at most once per process.
     */
    private val successHandled = AtomicBoolean(false)

    /**
     * Number of recorded start failures; once it reaches LIMIT, retryStartIfNeeded stops trying.
     */
    private val retryCount = AtomicInteger(0)
    private val lastFailureReason = AtomicReference("")

    private const val LIMIT = 3

    fun initAndStart(
        appKey: String,
        conversionListener: AppsFlyerConversionListener,
        fireBaseEventUseCase: AnalyticsEventTracker,
        genericUseCase: ProfileUseCase
    ) {
        // Updated on every call, including repeat calls, so later retries use the newest use cases
        // and key.
        this.appKey = appKey
        this.firebaseEventUseCase = fireBaseEventUseCase
        this.genericUseCase = genericUseCase

        // A repeat call skips init and only retries start if the guards allow it.
        if (!initStarted.compareAndSet(false, true)) {
            retryStartIfNeeded()
            return
        }

        try {
            logFirebaseEvent(fireBaseEventUseCase, "af_sdk_init_called")

            AppsFlyerLib.getInstance().init(
                appKey,
                conversionListener,
                RadioLyApplication.instance.applicationContext
            )

            // Cached right after init so an ID may be available before start completes.
            saveAppsFlyerId()

        } catch (e: Exception) {
            Timber.tag("AppsFlyerManager").e(e, "init() failed")
            FirebaseCrashlytics.getInstance().recordException(e)
            // Cleared so a later initAndStart runs init again instead of going down the retry
            // path.
            initStarted.set(false)
            return
        }

        // Only one start may be pending at a time. If a retry already holds the flag, this call
        // only logs.
        if (startInProgress.compareAndSet(false, true)) {
            startSdk(fireBaseEventUseCase, genericUseCase)
        } else {
            Timber.tag("AppsFlyerManager").d("start(): skipped in initAndStart — another start() already in progress")
        }
    }

    /**
     * Callers must have switched startInProgress to true first, and it stays true until a listener
     * callback or the catch below clears it.
     */
    private fun startSdk(
        firebaseEventUseCase: AnalyticsEventTracker,
        genericUseCase: ProfileUseCase
    ) {
        try {
            // Logged as the number of failures so far: 0 on the first attempt, 2 on the third.
            val attemptNum = retryCount.get()
            logFirebaseEvent(
                firebaseEventUseCase,
                "af_sdk_start_called",
                Bundle().apply { putInt("retry_count", attemptNum) }
            )

            AppsFlyerLib.getInstance().start(
                RadioLyApplication.instance.applicationContext, appKey,
                StartRequestListener(firebaseEventUseCase, genericUseCase)
            )
        } catch (e: Exception) {
            // A throwing start counts as a failure just like onError, and the flag is cleared so a
            // retry is possible.
            startInProgress.set(false)
            recordStartFailure(
                "start_exception:${e.message}",
                firebaseEventUseCase
            )
            Timber.tag("AppsFlyerManager").e(e, "start() threw an exception")
        }
    }

    /**
     * Returns silently if the SDK already started, if initAndStart never stored the use cases, if
     * the limit is hit, or if a start is pending. For example, after two failures retryCount is 2,
     * which is below 3, so a start runs; after the third it is 3 and nothing happens.
     */
    fun retryStartIfNeeded() {
        if (sdkStarted.get()) return
        val fb = firebaseEventUseCase ?: return
        val gen = genericUseCase ?: return
        if (retryCount.get() >= LIMIT) return
        if (startInProgress.compareAndSet(false, true)) {
            startSdk(fb, gen)
        }
    }

    private class StartRequestListener(
        private val firebaseEventUseCase: AnalyticsEventTracker,
        private val genericUseCase: ProfileUseCase
    ) : AppsFlyerRequestListener {

        override fun onSuccess() {
            startInProgress.set(false)
            onSdkStartSuccess(firebaseEventUseCase, genericUseCase)
        }

        override fun onError(errorCode: Int, errorDesc: String) {
            startInProgress.set(false)
            // Error code 10 clears the pending flag but is neither counted toward LIMIT nor logged
            // as a failure.
            if (errorCode == 10) return
            // After a success, late errors are not counted.
            if (sdkStarted.get()) return

            val reason = "errorCode:$errorCode desc:$errorDesc"
            recordStartFailure(reason, firebaseEventUseCase)
        }
    }

    private fun onSdkStartSuccess(
        firebaseEventUseCase: AnalyticsEventTracker,
        genericUseCase: ProfileUseCase
    ) {
        // Only the first success gets past this compareAndSet; later successes return at once.
        val alreadyStarted = !sdkStarted.compareAndSet(false, true)
        if (alreadyStarted) return

        saveAppsFlyerId()
        // The success event is logged only while device metadata has not yet been sent.
        if (!CommonLib.isDeviceMetaCalled) {
            val bundle = Bundle().apply {
                putString("appsflyer_id", CommonLib.appsFlyerId)
            }
            logFirebaseEvent(firebaseEventUseCase, "af_sdk_start_success", bundle)

        }

        val afRegistered = successHandled.compareAndSet(false, true)
        if (afRegistered) {
            Timber.tag("AppsFlyerManager").d(
                "device_meta: triggering from AF success with afId"
            )
            sendDeviceMeta(genericUseCase)
        }
    }

    /**
     * Each call raises retryCount by one. The final event fires only when the count equals LIMIT
     * exactly, so it is logged once even if more failures arrive.
     */
    private fun recordStartFailure(reason: String, firebaseEventUseCase: AnalyticsEventTracker) {
        lastFailureReason.set(reason)
        val current = retryCount.incrementAndGet()

        val bundle = Bundle().apply {
            putInt("retry_count", current)
            putString("failure_reason", reason)
        }
        logFirebaseEvent(firebaseEventUseCase, "af_sdk_start_failed", bundle)
        Timber.tag("AppsFlyerManager").w(
            "start() failed (attempt %d/%d) — %s",
            current, LIMIT, reason
        )

        if (current == LIMIT) {
            val finalBundle = Bundle().apply {
                putInt("retry_count", current)
                putString("last_failure_reason", lastFailureReason.get())
            }
            logFirebaseEvent(
                firebaseEventUseCase,
                "af_sdk_start_max_retries_reached",
                finalBundle
            )
            Timber.tag("AppsFlyerManager").w(
                "Max retries (%d) reached. Last reason: %s", LIMIT, reason
            )
        }
    }

    /**
     * Keeps any earlier cached ID when the SDK returns null or empty. Failures are only logged,
     * never rethrown.
     */
    private fun saveAppsFlyerId() {
        try {
            val afId = AppsFlyerLib.getInstance()
                .getAppsFlyerUID(RadioLyApplication.instance.applicationContext)
            if (!afId.isNullOrEmpty()) {
                CommonLib.appsFlyerId = afId
            }
        } catch (e: Exception) {
            Timber.tag("AppsFlyerManager").e(e, "saveAfId() failed")
        }
    }

    /**
     * Prefers the cached ID and falls back to asking the SDK. It sends nothing without an ID or
     * once CommonLib marks device metadata as sent. It passes a fresh trace ID along with the
     * stored spanId, which stays null unless setSpanId ran first.
     */
    private fun sendDeviceMeta(genericUseCase: ProfileUseCase) {
        val afId = CommonLib.appsFlyerId ?: AppsFlyerLib.getInstance()
            .getAppsFlyerUID(RadioLyApplication.instance.applicationContext)
        if (afId.isNullOrEmpty()) {
            return
        }
        Timber.tag("AppsFlyerManager")
            .d("device_meta: calling updateDeviceMeta with afId=%s", afId)
        if (!CommonLib.isDeviceMetaCalled) {
            val spanId = CommonLib.getUniqueTraceID()
            genericUseCase?.updateDeviceMeta(spanId, this.spanId, "appsflyer", afId)
        }
    }

    /**
     * Must be called before the first start success for the value to reach updateDeviceMeta.
     */
    fun setSpanId(spanId: String) {
        this.spanId = spanId
    }

    /**
     * The install attribution AppsFlyer reports: each field goes to analytics in one event. Before
     * initAndStart has run there is no tracker, and nothing is logged.
     */
    fun handleConversionData(conversionData: Map<String, Any?>, context: android.content.Context) {
        val tracker = firebaseEventUseCase ?: return
        val bundle = Bundle()
        // Each value is converted with toString; a null value is stored as a null string under its
        // key.
        conversionData.forEach { (key, value) -> bundle.putString(key, value?.toString()) }
        logFirebaseEvent(tracker, "af_conversion_data", bundle)
    }

    /**
     * Catches any exception from the tracker so that a failed analytics call never interrupts
     * init, start or retry handling.
     */
    private fun logFirebaseEvent(
        firebaseEventUseCase: AnalyticsEventTracker,
        eventName: String,
        bundle: Bundle = Bundle()
    ) {
        try {
            firebaseEventUseCase.trackBundleAction(eventName, bundle)
        } catch (e: Exception) {
            Timber.tag("AppsFlyerManager").e(e, "logEvent failed for: %s", eventName)
        }
    }
}
