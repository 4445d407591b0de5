/*
 * Builds analytics events for the playlist and bottom-sheet screens and sends each one to Firebase
 * Analytics and, when FlagChecker reports no flag, to the batched "user_events" stream. Every
 * public method switches to Dispatchers.IO and starts a Bundle holding a screen_name. It then
 * calls addUserParams for the shared user and device keys and adds any event-specific keys. The
 * batch copy is that same bundle converted by CommonLib.bundleToMap, and it is dropped when the
 * conversion returns null.
 */
package app.analytics4

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.prinelix.novel.app.batchnetworking.BatchNetworkClient
import app.config.UserPrefs
import app.prefs.PrefsRegistry
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.FlagChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Event logger for the playlist screens.
 * Each event goes to Firebase and, unless a flag is set, also to the batched "user_events" stream.
 */
class FirebaseEventLogger(private val analytics: FirebaseAnalytics) {

    companion object

    // Adds the user, session and device params shared by every event.
    private fun addUserParams(bundle: Bundle) {
        val prefs = PrefsRegistry.getPrefs("user_pref")
        val uid = prefs?.getString("uid", "")

        // Phone and user type are read only for a non-empty uid, but uid itself is still put
        // further down even when it is null or empty.
        if (!uid.isNullOrEmpty()) {
            val userPhone = prefs?.getString("user_phone", null)
            val userType = prefs?.getString("user_type", null)
            if (!userPhone.isNullOrEmpty()) bundle.putString("user_phone", userPhone)
            if (!userType.isNullOrEmpty()) bundle.putString("user_type", userType)
        }

        // ip and session_id are added only when non-empty, while user_tg, user_language, uid and
        // device_id are always put, possibly as null.
        if (!CommonLib.getIpAddress().isNullOrEmpty()) bundle.putString("ip", CommonLib.getIpAddress())
        if (UserPrefs.lastSource.isNotEmpty()) bundle.putString("session_id", UserPrefs.lastSource)

        bundle.putString("user_tg", CommonLib.getUserTg())
        bundle.putString("user_language", CommonLib.getLanguage())
        bundle.putString("uid", uid)
        bundle.putString("device_id", CommonLib.getDeviceId())
    }

    /**
     * bookId is stored under "comic_id" and position under "order", and each key is left out when
     * its argument is null.
     */
    suspend fun logClickedBook(bookId: String?, position: Int?) = withContext(Dispatchers.IO) {
        val bundle = bundleOf("screen_name" to "playlist_screen")
        addUserParams(bundle)
        bookId?.let { bundle.putString("comic_id", it) }
        position?.let { bundle.putInt("order", it) }

        analytics.logEvent("clicked_book", bundle)
        if (!FlagChecker.isAnyFlagSet()) {
            // The "event" key goes only into the batch map, because Firebase already receives the
            // name as logEvent's first argument.
            val map = CommonLib.bundleToMap(bundle)?.apply { put("event", "clicked_book") }
            if (map != null) BatchNetworkClient.instance.sendEvents(map, "user_events")
        }
    }

    /**
     * Sends the same keys as logClickedBook, only under the event name "impression".
     */
    suspend fun logImpression(bookId: String?, position: Int?) = withContext(Dispatchers.IO) {
        val bundle = bundleOf("screen_name" to "playlist_screen")
        addUserParams(bundle)
        bookId?.let { bundle.putString("comic_id", it) }
        position?.let { bundle.putInt("order", it) }

        analytics.logEvent("impression", bundle)
        if (!FlagChecker.isAnyFlagSet()) {
            val map = CommonLib.bundleToMap(bundle)?.apply { put("event", "impression") }
            if (map != null) BatchNetworkClient.instance.sendEvents(map, "user_events")
        }
    }

    /**
     * The caller's eventName serves as both the Firebase event name and the batch "event" value,
     * tagged with screen_name "bottom_sheet_playlist".
     */
    suspend fun logBottomSheetEvent(eventName: String) = withContext(Dispatchers.IO) {
        val bundle = bundleOf("screen_name" to "bottom_sheet_playlist")
        addUserParams(bundle)
        analytics.logEvent(eventName, bundle)
        if (!FlagChecker.isAnyFlagSet()) {
            val map = CommonLib.bundleToMap(bundle)?.apply { put("event", eventName) }
            if (map != null) BatchNetworkClient.instance.sendEvents(map, "user_events")
        }
    }

    /**
     * Works like logBottomSheetEvent but tags the event with screen_name "playlist_screen".
     */
    suspend fun logPlaylistEvent(eventName: String) = withContext(Dispatchers.IO) {
        val bundle = bundleOf("screen_name" to "playlist_screen")
        addUserParams(bundle)
        analytics.logEvent(eventName, bundle)
        if (!FlagChecker.isAnyFlagSet()) {
            val map = CommonLib.bundleToMap(bundle)?.apply { put("event", eventName) }
            if (map != null) BatchNetworkClient.instance.sendEvents(map, "user_events")
        }
    }

    /**
     * Sends a fixed event name with only the screen and shared user keys.
     */
    suspend fun logMovesToExplore() = withContext(Dispatchers.IO) {
        val bundle = bundleOf("screen_name" to "playlist_screen")
        addUserParams(bundle)
        analytics.logEvent("moves_to_explore", bundle)
        if (!FlagChecker.isAnyFlagSet()) {
            val map = CommonLib.bundleToMap(bundle)?.apply { put("event", "moves_to_explore") }
            if (map != null) BatchNetworkClient.instance.sendEvents(map, "user_events")
        }
    }
}
