/*
 * Starts the AppLovin, Audience Network and Google Mobile Ads SDKs and reports each outcome
 * through an optional callback that takes a success flag and a Throwable. The object is its own
 * coroutine scope, so the Facebook and AdMob starts and the async AppLovin path run as coroutines
 * launched on it through launchOnIo. After AdMob reports its status, adapters that are not ready
 * are gathered into a Bundle and logged.
 */
package ads.provider

import android.content.Context
import android.os.Bundle
import app.dialogs.CoroutineLaunchers.launchOnIo
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.shared.SharedState
import logging.Logger as Logger2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object AdSdkInitializer : CoroutineScope {

    /**
     * SupervisorJob keeps one failed init coroutine from cancelling the others launched on this
     * scope, and the handler receives their uncaught exceptions.
     */
    override val coroutineContext: CoroutineContext =
            SupervisorJob()
                .plus(Dispatchers.IO)
                .plus(CoroutineExceptionHandler { _, e ->
                })

    private fun onAppLovinConfigured(configuration: AppLovinSdkConfiguration) {
    }

    /**
     * Runs on the caller's thread. Success is reported, and SharedState.isAppLovinInitialized is
     * set, as soon as initialize returns without throwing, without waiting for the completion
     * listener in onAppLovinConfigured.
     */
    fun initAppLovin(sdkKey: String, callback: ((success: Boolean, error: Throwable?) -> Unit)?) {
        try {

            val initConfig = AppLovinSdkInitializationConfiguration.builder(sdkKey, RadioLyApplication.instance)
                .setMediationProvider(AppLovinMediationProvider.MAX)
                .build()
            AppLovinSdk.getInstance(RadioLyApplication.instance).settings.isCreativeDebuggerEnabled = false
            AppLovinSdk.getInstance(RadioLyApplication.instance).initialize(initConfig) { onAppLovinConfigured(it) }

            SharedState.isAppLovinInitialized =  true

            callback?.invoke(true, null)
            Logger2.tag("AD_EVENT").debug("applovin initialized")

        } catch (e: Exception) {
            // Any Exception from building the configuration or starting the SDK goes to the
            // callback with false. If it comes from those setup calls, the shared flag is left
            // unchanged.
            callback?.invoke(false, e)
        }
    }

    /**
     * Does the same work as initAppLovin, but inside a coroutine launched on this scope, so the
     * callback runs there and not on the caller's thread.
     */
    fun initAppLovinAsync(sdkKey: String, callback: ((success: Boolean, error: Throwable?) -> Unit)?) {
        launchOnIo(this) {
            initAppLovin(sdkKey, callback)
        }
    }

    fun initFacebookAds(ctx: Context, callback: ((success: Boolean, error: Throwable?) -> Unit)?) {
        launchOnIo(this) {
            AudienceNetworkAds
                .buildInitSettings(ctx)
                .withInitListener(
                    AudienceNetworkAds.InitListener { result -> onFacebookInit(callback, result) }
                )
                .initialize()
        }
    }

    private fun onFacebookInit(
        callback: ((success: Boolean, error: Throwable?) -> Unit)?,
        result: AudienceNetworkAds.InitResult
    ) {
        // Success is reported whenever the listener fires, because the InitResult is not read.
        callback?.invoke(true, null)
    }

    fun initAdMob(ctx: Context, callback: ((success: Boolean, error: Throwable?) -> Unit)?) {
        launchOnIo(this) {
            try {
                // Success reaches the callback only through the status listener. Only an exception
                // thrown by the initialize call itself is reported as a failure.
                MobileAds.initialize(ctx) { onAdMobStatus(callback, it) }
            } catch (e: Throwable) {
                callback?.invoke(false, e)

                // The exception is recorded in Crashlytics after the callback has been told of the
                // failure.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private fun onAdMobStatus(
        callback: ((success: Boolean, error: Throwable?) -> Unit)?,
        status: InitializationStatus
    ) {


        // Success is reported before the adapter summary is built, so an error in the logging
        // block below cannot change the result.
        callback?.invoke(true, null)


        /**
         * Log details of adapters which are not initialised
         */
        try {
            val key = Bundle()
            // Numbering starts at 1, so the keys read adapter_1, error_cause_1 and so on, and i
            // ends one past the number of failed adapters.
            var i = 1

            // Iterate over each item in the adapterStatusMap
            for ((key1, value) in status.adapterStatusMap) {
                val initializationState = value.initializationState
                if (initializationState == AdapterStatus.State.NOT_READY) {
                    // Keeps only the text after the last dot. A name without a dot is kept
                    // whole.
                    val adapterName = key1.split(".").last()
                    val errorCause = value.description
                    key.putString("adapter_" + i, adapterName)
                    // The description is cut to at most 80 characters. A 120-character description
                    // keeps its first 80, and a 30-character one stays whole.
                    key.putString(
                        "error_cause_" + i,
                        errorCause.substring(
                            0,
                            Math.min(
                                value.description.length, 80
                            )
                        )
                    )
                    // After two NOT_READY adapters i is 3, so total_failed below is 2. With none,
                    // i stays 1 and total_failed is 0.
                    i++
                }
            }
            // get total failed
            key.putInt("total_failed", i - 1)

            // The Bundle is only written to the log, as its string form.
            Logger2.tag("adapterStatusMap").info("key -> $key")
        } catch (e: Exception) {

            // Log any exception
            FirebaseCrashlytics.getInstance().recordException(Exception("logAdmobMediation", e))

        }
    }




}
