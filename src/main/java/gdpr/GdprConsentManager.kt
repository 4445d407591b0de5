/*
 * Runs the UMP consent flow and reports through ConsentCallback.onComplete when ads may be
 * requested. showConsentFormIfRequired starts an asynchronous consent-info update and, right away,
 * checks the consent state already stored. When the update succeeds, the state is checked again
 * and the form is loaded and shown if required. Closing the form checks the state once more. If
 * ads cannot be requested yet, a remote-config delay decides whether onComplete runs at once,
 * after a main-thread delay, or not from that path. cancelPendingCallbacks drops a delayed call
 * that is still waiting, and every failure is recorded to Crashlytics instead of thrown.
 */
package gdpr

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.shared.network.exceptions.GDPRConsentException
import java.lang.ref.WeakReference

class GdprConsentManager(
    private val appContext: Context,
    activity: Activity,
    private val callback: ConsentCallback?,
) {

    /**
     * Held weakly so a pending consent request does not keep a finished activity alive. If the
     * activity has been collected, no update is requested and no form is shown.
     */
    private val activityRef: WeakReference<Activity> =
        WeakReference(activity)
    /**
     * Built from the application context on first use, and the same instance serves the first
     * check and all later checks.
     */
    private val consentInfo: ConsentInformation by lazy {
        UserMessagingPlatform.getConsentInformation(appContext)
    }
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    fun showConsentFormIfRequired() {
        try {
            // Users are not tagged as under the age of consent.
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()

            activityRef.get()?.let { activity ->
                consentInfo.requestConsentInfoUpdate(
                    activity,
                    params,
                    { onConsentInfoUpdated() },
                    { e -> logConsentInfoError(e) }
                )
            }

            when {
                // canRequestAds reflects consent stored from earlier sessions at this point,
                // because the update just started finishes later.
                consentInfo.canRequestAds() -> callback?.onComplete()
                else -> initOrSchedule()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                GDPRConsentException(
                    "showConsentFormIfRequired",
                    e.message
                )
            )
        }
    }

    /** Removes all callbacks still pending on the main handler. */
    fun cancelPendingCallbacks() {
        // Passing null removes every queued runnable, including the delayed onComplete from
        // scheduleInitSdk.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun initOrSchedule() {
        // The remote-config value is in seconds. 0 completes at once, a positive value schedules
        // completion, and a negative value leaves onComplete to the consent callbacks.
        val delaySeconds = RadioLyApplication.instance.remoteConfig.getLong("ads_sdk_init_after_delay_in_sec")
        when {
            delaySeconds == 0L -> callback?.onComplete()
            delaySeconds > 0L -> scheduleInitSdk(delaySeconds)
        }
    }

    private fun scheduleInitSdk(delaySec: Long) {
        try {
            // The value is converted to milliseconds, so a 5-second delay posts the callback 5000
            // ms later on the main thread.
            mainHandler.postDelayed({ callback?.onComplete() }, delaySec * 1000)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                GDPRConsentException(
                    "InitSDKViaTimer",
                    e.message
                )
            )
        }
    }

    private fun onConsentInfoUpdated() {
        // Calling onComplete here does not stop the form from loading, so a required form still
        // shows after ads were allowed.
        if (consentInfo.canRequestAds()) callback?.onComplete()
        loadConsentForm()
    }

    private fun loadConsentForm() {
        try {
            activityRef.get()?.let { activity ->
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { formError -> onConsentFormDismissed(formError) }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                GDPRConsentException(
                    "loadConsentForm",
                    e.message
                )
            )
        }
    }

    private fun logConsentInfoError(formError: FormError) {
        FirebaseCrashlytics.getInstance().recordException(
            GDPRConsentException(
                "RequestConsentInfoUpdate",
                "${formError.errorCode} - ${formError.message}"
            )
        )
    }

    private fun onConsentFormDismissed(formError: FormError?) {
        // A non-null error is only logged. Completion still depends on the consent state after the
        // form closes.
        formError?.let { err ->
            FirebaseCrashlytics.getInstance().recordException(
                GDPRConsentException(
                    "loadAndShowConsentFormIfRequired",
                    "${err.errorCode} - ${err.message}"
                )
            )
        }
        if (consentInfo.canRequestAds()) callback?.onComplete()
    }

    /**
     * Callback for when consent flow finishes.
     */
    interface ConsentCallback {
        /**
         * Can be invoked more than once in one flow, for example from the stored-state check and
         * again after the update, so implementations must tolerate repeats.
         */
        fun onComplete()
    }
}
