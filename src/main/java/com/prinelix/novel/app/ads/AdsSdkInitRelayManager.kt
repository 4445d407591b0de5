/*
 * Coordinates one-time start-up of several ad network SDKs and gates it on named trigger points
 * that callers fire through onTrigger. Once every mandatory trigger has fired, a GDPR check runs
 * on an IO coroutine: if consent is needed, the consent manager later calls onComplete; otherwise
 * AdsSdkInitWorkManager is enqueued with WorkManager straight away. startInitialization copies the
 * stored TC string into SharedState, then launches a coroutine that walks the configured network
 * list, starts each SDK and records each outcome in sdkStates. The activity provider set by
 * withActivityProvider is shared by the GDPR, WorkManager and SDK steps, so it must be set before
 * triggers fire. The with* methods return this so configuration calls can be chained on the
 * singleton.
 */
package com.prinelix.novel.app.ads

import ads.provider.ActivityProvider
import ads.provider.AdNetwork
import ads.provider.AdSdkInitializer
import ads.provider.AdsSdkStatus
import app.ads3.AdsHelper
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.config.LanguageConfigs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.getAdsSdkInitList
import com.prinelix.toons.R
import app.dialogs.CoroutineLaunchers
import app.share.isNull
import app.share.nullToEmpty
import gdpr.GdprConsentManager
import logging.Logger as Logger2
import prefs.PreferenceUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Acts as its own coroutine scope for trigger handling, the GDPR check and SDK start-up. It is
 * also the consent callback passed to GdprConsentManager, so consent completion comes back through
 * onComplete().
 */
class AdsSdkInitRelayManager private constructor(
    private val applicationContext: Context
) : CoroutineScope, GdprConsentManager.ConsentCallback {

    /**
     * Injected from the application component in init, before anything can send the status event.
     */
    lateinit var firebaseEventUseCase: FirebaseEventUseCase

    /**
     * Supplies the context for the consent form, the WorkManager enqueue and every SDK branch;
     * while it is null, each of those steps takes its error path.
     */
    private var activityProvider: ActivityProvider? = null

    /**
     * Created lazily by ensureGdprManager and dropped by disposeGdpr, which lets the next request
     * build a new one.
     */
    private var gdprConsentManager: GdprConsentManager? = null
    private var onStart: (() -> Unit)? = null
    private var onComplete: (() -> Unit)? = null
    private var onError: ((Throwable) -> Unit)? = null
    private var onSdkCallback: ((Boolean, Throwable?) -> Unit)? = null
    /**
     * Set only after the SDK loop in initializeSdks; once it is true, handleTriggerPoint ignores
     * every further trigger.
     */
    val initCompleted = AtomicBoolean(false)

    /**
     * Both modes call the same initializeSdks, so the mode currently changes only the log text.
     */
    @Volatile
    private var initMode = InitMode.SEQUENTIAL

    @Volatile
    private var retryCount = 3

    @Volatile
    private var retryDelayMillis = 1000L
    /**
     * Lets startInitialization run once; it is reset only when initializeSdks throws
     * synchronously.
     */
    private val started = AtomicBoolean(false)
    /**
     * Keyed by trigger name and written from onTrigger callers and IO coroutines, hence the
     * concurrent map.
     */
    private val triggerPoints = ConcurrentHashMap<String, TriggerPoint>()
    private val mutex = Mutex()
    /**
     * Seeded for every AdNetwork in init. initializationTime holds a start timestamp until
     * handleSdkResult replaces it with the elapsed duration.
     */
    private val sdkStates = ConcurrentHashMap<AdNetwork, AdsSdkStatus>()
    /**
     * Per-network listeners that handleSdkResult runs only when an SDK reports no error.
     */
    private val sdkCallbacks =
        ConcurrentHashMap<AdNetwork, MutableList<(Boolean, Throwable?) -> Unit>>()

    private val errHandler = InitExceptionHandler(this)

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the others and the scope
     * itself; errHandler receives exceptions those children leave uncaught.
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.IO + errHandler

    enum class InitMode {
        SEQUENTIAL,
        PARALLEL
    }

    /**
     * isTriggered is a mutable AtomicBoolean inside an immutable data class, so the flag flips in
     * place and any copy() shares the same flag.
     */
    data class TriggerPoint(
        val name: String,           // Name of trigger points that is fired where adsSdkInitRelayManager.onTrigger(name) is called
        val isMandatory: Boolean? = false,       // Indicates whether to initialise SDKs only when this trigger event is fired
        val description: String = "",            // Custom description for this trigger
        val isTriggered: AtomicBoolean = AtomicBoolean(false),  // Trigger status
        val triggerTime: Long? = null    // Time at which this trigger point is fired
    )

    companion object {
        @Volatile
        private var INSTANCE: AdsSdkInitRelayManager? = null

        /**
         * Double-checked locking on the volatile field, so exactly one instance is created;
         * RadioLyApplication.getInstance() must already be available when this is first called.
         */
        fun getInstance(): AdsSdkInitRelayManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AdsSdkInitRelayManager(
                    RadioLyApplication.getInstance()
                ).also { INSTANCE = it }
            }
        }
    }

    /**
     * Injection runs first so firebaseEventUseCase is set before the triggers and SDK states are
     * seeded.
     */
    init {
        RadioLyApplication.getInstance().appComponent.inject(this)
        registerDefaultTriggers()
        populateSdkStates()

    }

    private fun logAdSdkInit(value: String) {
        Log.d("AdsSdkInitRelayManager", "logAdSDKInit: $value")
    }

    /**
     * Puts one boolean per network, keyed by AdNetwork.key, into a single ads_sdk_status event;
     * for example, if only Google Ads succeeded, its key is true and every other key is false.
     */
    private fun sendSdkStatusEvent() {
        val bundleEvent = Bundle()
        sdkStates.forEach { (sdkType, state) ->
            bundleEvent.putBoolean(sdkType.key, state.isInitialized)
        }
        firebaseEventUseCase.trackBundleSafely("ads_sdk_status", bundleEvent)
    }

    /**
     * Handles the initialisation state of SDKs via callbacks and exception logging
     * */
    private fun handleSdkResult(sdkType: AdNetwork, success: Boolean, error: Throwable?) {
        // Only networks already present in sdkStates are updated, and all were seeded in init.
        // isInitialized comes from error alone; success is only forwarded to callbacks. Example:
        // seeded at 1000 ms, reported at 1450 ms, so the stored initializationTime becomes 450.
        sdkStates[sdkType]?.let {
            sdkStates[sdkType] = it.copy(
                isInitialized = (error == null),
                initializationTime = System.currentTimeMillis() - it.initializationTime,
                error = error
            )
            if (error != null) {
                logAdSdkInit("SDK ${sdkType.displayName} initialization failed")
                FirebaseCrashlytics.getInstance().recordException(
                    AdsSdkInitException(
                        "SDK_Init_${sdkType.key}",
                        error
                    )
                )
            } else {
                logAdSdkInit("SDK ${sdkType.displayName} initialized successfully")
                // Each listener gets its own try/catch, so a throwing listener is logged and the
                // remaining listeners still run.
                sdkCallbacks[sdkType]?.forEach { callback ->
                    try {
                        callback(success, error)
                    } catch (e: Exception) {
                        logAdSdkInit("Error in SDK callback for ${sdkType.displayName}")
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is no context. If the context is not an Activity, the field stays
     * null, and a later call tries again.
     */
    private fun ensureGdprManager(): GdprConsentManager? {
        if (gdprConsentManager == null) {
            val context = activityProvider?.getContext()
            if (context == null) {
                logAdSdkInit("Activity context not available for GDPR consent first layer load")
                return null
            }
            gdprConsentManager =
                (context as? Activity)?.let { GdprConsentManager(context, it, this) }
        }
        return gdprConsentManager
    }

    /**
     * Replaces any existing entry with a fresh, untriggered TriggerPoint, so re-registering a name
     * clears its fired state; onTrigger registers only names that are absent.
     */
    private fun registerTrigger(name: String, isMandatory: Boolean?, description: String): AdsSdkInitRelayManager {
        triggerPoints[name] = TriggerPoint(name, isMandatory, description)
        logAdSdkInit("Registered trigger point: $name")
        return this
    }

    /**
     * Default trigger names
     * 1. feed_activity_create - triggered after feed activity onCreate
     * 2. ad_init_flag_enabled - once launch config is received if new config is availble
     * */
    private fun registerDefaultTriggers() {
        // Both defaults are mandatory, so initialization waits until both have fired.
        registerTrigger("feed_activity_create", true, "Triggered after FeedActivity onCreate")
        registerTrigger("ad_init_flag_enabled", true, "Triggered only if launch config brings in ads sdk init configurations")
    }

    /**
     * Starts the ads SDK initialization once; both modes run the same initialization flow.
     * */
    fun startInitialization() {
        // compareAndSet lets only the first caller through; concurrent or repeated calls return at
        // once.
        if (!started.compareAndSet(false, true)) return

        // Runs before the SDKs start, so SharedState already holds the current consent string when
        // they initialize.
        updateTcString()
        logAdSdkInit("Starting Ads SDK Initialization in ${initMode.name} mode.")

        onStart?.invoke()

        // Only synchronous failures reach this catch. Failures inside the launched coroutine go to
        // errHandler instead and leave started set to true.
        try {
            when (initMode) {
                InitMode.PARALLEL -> initializeSdks()
                InitMode.SEQUENTIAL -> initializeSdks()
            }
        } catch (e: Exception) {
            Logger2.tag("AdsSDKInitRelayManager")
                .error(e, "Failed to initialize ads SDKs")
            FirebaseCrashlytics.getInstance().recordException(AdsSdkInitException("AdsSDKInitRelayManager_startInitialization", e))
            onError?.invoke(e)
            started.set(false)
        }
    }

    /**
     * An unknown name is registered with the given flags. A known name keeps its registered flags
     * and ignores these arguments. The trigger itself is handled asynchronously on IO.
     */
    fun onTrigger(triggerName: String, isMandatory: Boolean?, description: String) {
        logAdSdkInit("Received a trigger : $triggerName")
        if (isNull(triggerPoints[triggerName])) {
            logAdSdkInit("New trigger point: $triggerName. Appending to list of triggers")
            registerTrigger(triggerName, isMandatory, description)
        }
        CoroutineLaunchers.launchOnIo(this@AdsSdkInitRelayManager) {
            handleTriggerPoint(triggerName)
        }
    }

    /**
     * ConsentCallback hook, separate from the onComplete lambda field; this is the path that
     * enqueues the init work after a consent form.
     */
    override fun onComplete() {
        logAdSdkInit("GDPR consent received, proceeding with initialization")
        enqueueInitWork()
    }

    fun disposeGdpr() {
        gdprConsentManager?.cancelPendingCallbacks()
        gdprConsentManager = null
    }

    /**
     * Falls back to a fresh, uninitialized status stamped with the current time for a network that
     * has no entry.
     */
    fun getSdkState(sdkType: AdNetwork): AdsSdkStatus {
        return sdkStates[sdkType] ?: AdsSdkStatus(sdkType, false, System.currentTimeMillis())
    }

    fun withActivityProvider(provider: ActivityProvider): AdsSdkInitRelayManager {
        this.activityProvider = provider
        return this
    }

    /**
     * Registers lifecycle callbacks.
     *
     * onStart -> invoked when the SDK initialization starts
     * onComplete -> invoked on the main thread once the SDK initializations have been dispatched
     * onError -> invoked when the initialization flow fails
     * */
    fun withCallbacks(
        onStart: (() -> Unit)?,
        onComplete: (() -> Unit)?,
        onError: ((Throwable) -> Unit)?,
        onSdkCallback: ((Boolean, Throwable?) -> Unit)?
    ): AdsSdkInitRelayManager {
        this.onStart = onStart
        this.onComplete = onComplete
        this.onError = onError
        this.onSdkCallback = onSdkCallback
        return this
    }

    fun withInitMode(mode: InitMode): AdsSdkInitRelayManager {
        this.initMode = mode
        Logger2.tag("AdsSDKInitRelayManager").info("Initialization mode set to: $mode")
        return this
    }

    fun withRetryPolicy(retryCount: Int, retryDelayMillis: Long): AdsSdkInitRelayManager {
        this.retryCount = retryCount
        this.retryDelayMillis = retryDelayMillis
        return this
    }

    /**
     * An exception while checking or requesting consent still enqueues the init work, so a broken
     * GDPR step does not block ads. Only the "not required" and exception paths enqueue here.
     */
    private fun runGdprComplianceCheck() {
        logAdSdkInit("Running GDPR Compliance check...")
        CoroutineLaunchers.launchOnIo(this@AdsSdkInitRelayManager) {
            try {
                val isGdprRequired = checkGdprRequired()
                if (isGdprRequired) {
                    // When consent is required, init work is not enqueued here; it is enqueued
                    // from onComplete. This callback only receives non-null errors from
                    // requestGdprConsent.
                    requestGdprConsent { error ->
                        Logger2.tag("AdsSdkInitRelayManager").error("GDPR consent failed : ${error?.message.nullToEmpty()}")
                        if (error != null) {
                            FirebaseCrashlytics.getInstance().recordException(error)
                        }
                    }
                } else {
                    Logger2.tag("AdsSdkInitRelayManager")
                        .info("GDPR consent not required, proceeding with initialization")
                    enqueueInitWork()
                }
            } catch (ex: Exception) {
                logAdSdkInit("Exception in running GDPR Compliance check : ${ex.message}")
                FirebaseCrashlytics.getInstance()
                    .recordException(AdsSdkInitException("Exception in running GDPR Compliance check", ex))
                enqueueInitWork()
            }
        }
    }

    /**
     * Each call builds and enqueues a new one-time request. Without a context, onError receives a
     * wrapped exception and nothing is enqueued.
     */
    private fun enqueueInitWork() {
        activityProvider?.getContext()?.let { context ->
            val work =
                OneTimeWorkRequest.Builder(AdsSdkInitWorkManager::class.java)
                    .build()
            WorkManager.getInstance(context).enqueue(work)
        } ?: run {
            logAdSdkInit("Activity context not available for WorkManager")
            val exception = Throwable()
            onError?.invoke(
                AdsSdkInitException(
                    "Activity context not available for WorkManager",
                    exception
                )
            )
        }
    }

    /**
     * Counts fired triggers whether mandatory or not; it is used only for the progress log.
     */
    private fun countTriggeredPoints(): Int {
        return triggerPoints.values.count { it.isTriggered.get() }
    }

    /**
     * The context check here is separate from ensureGdprManager. If the context is not an
     * Activity, the safe call does nothing and onError is not called.
     */
    private fun requestGdprConsent(onError: (Throwable?) -> Unit) {
        try {
            activityProvider?.getContext()?.let {
                ensureGdprManager()?.showConsentFormIfRequired()
            } ?: run {
                logAdSdkInit("Activity context not available for GDPR consent")
                onError(Throwable("Activity context not available"))
            }
        } catch (ex: Exception) {
            logAdSdkInit("Error handling GDPR consent")
            onError.invoke(ex)
        }
    }

    /**
     * Trigger points handling (AtomicBooleans)
     * */
    private suspend fun handleTriggerPoint(name: String) {
        // Checks happen in this order: completion, lookup, then the compareAndSet that counts each
        // trigger once. Example with the defaults: firing feed_activity_create logs 1/2; firing
        // ad_init_flag_enabled makes all mandatory triggers fired and starts the GDPR check;
        // firing feed_activity_create again is ignored.
        if (initCompleted.get()) {
            logAdSdkInit("Initialization already completed, ignoring trigger: $name")
            return
        }

        val trigger = triggerPoints[name] ?: return
        if (!trigger.isTriggered.compareAndSet(false, true)) {
            logAdSdkInit("Trigger point: $name already triggered")
            return
        }

        try {
            mutex.withLock {
                if (started.get()) {
                    logAdSdkInit("Initialization already in progress")
                }
            }

            if (allTriggersFired()) {
                logAdSdkInit("All mandatory triggers fired, starting ads initialisation flow")
                runGdprComplianceCheck()
            } else {
                logAdSdkInit("Trigger points status: ${countTriggeredPoints()}/${triggerPoints.size} triggered")
            }
        } catch (e: Exception) {
            Log.d("AdsSdkInitRelayManager", "Error: ${e.message}")
            logAdSdkInit("Error in AdsSDKInitRelayManager")
            FirebaseCrashlytics.getInstance()
                .recordException(AdsSdkInitException("Error in handling trigger", e))
            onError?.invoke(e)
        }
    }

    /**
     * Installed in coroutineContext, so it receives exceptions left uncaught by coroutines
     * launched in this scope. It reports them to onError and Crashlytics.
     */
    private inner class InitExceptionHandler(
        private val manager: AdsSdkInitRelayManager
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.d("AdsSdkInitRelayManager", "Error: ${exception.message}")
            logAdSdkInit("Error in AdsSDKInitRelayManager")
            manager.onError?.invoke(exception)
            FirebaseCrashlytics.getInstance()
                .recordException(AdsSdkInitException("AdsSdkInitRelayManager", exception))
        }
    }

    /**
     * When sdkTypes is null, the configured list is used; if that is also null, the loop is
     * skipped, yet completion is still marked. Names are matched case-insensitively against
     * AdNetwork.key, and unknown names are skipped.
     */
    private fun initializeSdks(sdkTypes: List<String>? = null) {
        CoroutineLaunchers.launchOnIo(this@AdsSdkInitRelayManager) {
            // Request configuration and child settings are applied before any SDK starts, so every
            // SDK sees them.
            AdsHelper.applyAdRequestConfiguration()
            AdsHelper.applyChildSettings(RadioLyApplication.getInstance())
            val sdksToInitialize = sdkTypes ?: getAdsSdkInitList()
            sdksToInitialize?.forEach { sdkName ->
                when (sdkName.lowercase()) {
                    AdNetwork.GOOGLE_ADS.key.lowercase() -> {
                        // Without a context, the network is recorded as failed with an
                        // AdsSdkInitException, and Crashlytics records it through handleSdkResult.
                        val activity = activityProvider?.getContext()
                        if (activity != null) {
                            AdSdkInitializer
                                .initAdMob(activity) { success, error ->
                                    handleSdkResult(
                                        AdNetwork.GOOGLE_ADS,
                                        success,
                                        error
                                    )
                                }
                        } else {
                            handleSdkResult(
                                AdNetwork.GOOGLE_ADS,
                                false,
                                AdsSdkInitException(
                                    "Activity context not resolved",
                                    Throwable()
                                )
                            )
                        }
                    }

                    AdNetwork.IRONSOURCE.key.lowercase() -> {
                        // IronSource is not started here; it is marked initialized whenever a
                        // context is available.
                        activityProvider?.getContext()?.let {
                            handleSdkResult(
                                AdNetwork.IRONSOURCE,
                                true,
                                null
                            )
                        } ?: run {
                            handleSdkResult(
                                AdNetwork.IRONSOURCE,
                                false,
                                AdsSdkInitException(
                                    "Activity context not resolved",
                                    Throwable()
                                )
                            )
                        }
                    }

                    AdNetwork.APPLOVIN.key.lowercase() -> {
                        activityProvider?.getContext()?.let {
                            // The AppLovin key is read from string resources through the
                            // provider's context.
                            AdSdkInitializer
                                .initAppLovin(
                                    it.getString(R.string.applovin_sdk_key)
                                ) { success, error ->
                                    handleSdkResult(
                                        AdNetwork.APPLOVIN, success, error
                                    )
                                }
                        } ?: run {
                            handleSdkResult(
                                AdNetwork.APPLOVIN,
                                false,
                                AdsSdkInitException(
                                    "Activity context not resolved",
                                    Throwable()
                                )
                            )
                        }
                    }

                    AdNetwork.FACEBOOK_AUDIENCE_NETWORK.key.lowercase() -> {
                        activityProvider?.getContext()?.let {
                            AdSdkInitializer
                                .initFacebookAds(it) { success, error ->
                                    handleSdkResult(
                                        AdNetwork.FACEBOOK_AUDIENCE_NETWORK,
                                        success,
                                        error
                                    )
                                }
                        } ?: run {
                            handleSdkResult(
                                AdNetwork.FACEBOOK_AUDIENCE_NETWORK,
                                false,
                                AdsSdkInitException(
                                    "Activity context not resolved",
                                    Throwable()
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }
            // Set after every listed initializer has been called, whatever their outcomes; an
            // initializer's callback may still arrive later.
            initCompleted.set(true)
            // onComplete runs on the main thread. The status event is sent afterwards, back on
            // this coroutine, and reflects only the results reported by then.
            withContext(Dispatchers.Main) {
                onComplete?.invoke()
            }

            sendSdkStatusEvent()
        }
    }

    /**
     * Returns true only when gdprConfig exists and isConsentRequired is true; a null config or an
     * exception means no consent step.
     */
    private fun checkGdprRequired(): Boolean {
        return try {
            LanguageConfigs.gdprConfig?.isConsentRequired == true
        } catch (e: Exception) {
            Logger2.tag("AdsSdkInitRelayManager")
                .error(e, "Error checking GDPR consent requirement")
            false
        }
    }

    /**
     * initialise (empty) SDK tracker
     * */
    private fun populateSdkStates() {
        // Stamps each network with the current time; handleSdkResult later subtracts this start
        // time.
        AdNetwork.entries.forEach { adNetwork ->
            sdkStates[adNetwork] = AdsSdkStatus(
                sdkType = adNetwork,
                isInitialized = false,
                initializationTime = System.currentTimeMillis(),
                error = null
            )
        }
    }

    /**
     * Checks if all the mandatory triggers are fired.
     * */
    private fun allTriggersFired(): Boolean {
        val mandatoryTriggers = triggerPoints.values.filter { it.isMandatory == true }
        if (mandatoryTriggers.isEmpty()) return true
        return mandatoryTriggers.all { it.isTriggered.get() }
    }

    /**
     * Reads the stored IAB TCF consent string, which is null when absent. Any exception is
     * swallowed and leaves SharedState.tcString unchanged.
     */
    private fun updateTcString() {
        try {
            val tcString = PreferenceUtils.getString(
                applicationContext,
                "IABTCF_TCString",
                null
            )
            SharedState.tcString = tcString
            logAdSdkInit("Updated IABTCF_TCString: ${if (tcString != null) "present" else "null"}")
        } catch (e: Exception) {
            logAdSdkInit("Error updating IABTCF_TCString")
        }
    }
}
