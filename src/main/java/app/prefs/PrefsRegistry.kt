/*
 * Hands out one SharedPreferences per name, opened in private mode from the application instance
 * and kept in a process-wide map.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.prinelix.novel.app.RadioLyApplication
import java.util.concurrent.ConcurrentHashMap

object PrefsRegistry {

    private val prefsCache = ConcurrentHashMap<String, SharedPreferences>()

    @JvmStatic
    fun getPrefs(prefName: String): SharedPreferences {

        if (prefsCache.containsKey(prefName)) {
            prefsCache[prefName]?.let { return it }
        }
        val context = RadioLyApplication.instance
        val prefs = context.getSharedPreferences(
            prefName,
            Context.MODE_PRIVATE
        )
        // Later calls with this name return this object without going back to the context.
        prefsCache[prefName] = prefs
        return prefs
    }
}
