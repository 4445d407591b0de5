/*
 * Records two continue-writing screen events, a screen load and a button click. Each one logs a
 * Bundle to Firebase Analytics, then, unless FlagChecker reports a flag set, copies the same
 * parameters into a map tagged with the event name and sends it to the batch client's user_events
 * stream. Both methods switch to Dispatchers.IO, so they must be called from a coroutine.
 */
package app.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.prinelix.novel.app.batchnetworking.BatchNetworkClient
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.FlagChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Logs continue-writing screen events to Firebase and to the batched user events
 */
class FirebaseEventLogger(
    private val firebaseAnalytics: FirebaseAnalytics
) {
    companion object {}

    /**
     * Logs the load of the continue-writing screen
     */
    suspend fun logScreenLoad() {
        withContext(Dispatchers.IO) {
            val params = bundleOf("screen_name" to "continue_writing")
            firebaseAnalytics.logEvent("screen_load", params)
            
            if (!FlagChecker.isAnyFlagSet()) {
                // If bundleToMap returns null, only the batched send is skipped, because the
                // Firebase event has already been logged.
                CommonLib.bundleToMap(params)?.let { eventMap ->
                    eventMap["event"] = "screen_load"
                    BatchNetworkClient.getInstance().sendEvent(eventMap, "user_events")
                }
            }
        }
    }

    /**
     * Logs view click events
     */
    suspend fun logViewClick(viewId: String?) {
        withContext(Dispatchers.IO) {
            val params = bundleOf(
                "screen_name" to "continue_writing",
                "view_type" to "button",
                "view_id" to viewId
            )
            firebaseAnalytics.logEvent("view_click", params)
            
            if (!FlagChecker.isAnyFlagSet()) {
                CommonLib.bundleToMap(params)?.let { eventMap ->
                    eventMap["event"] = "view_click"
                    BatchNetworkClient.getInstance().sendEvent(eventMap, "user_events")
                }
            }
        }
    }
}
