package prefs

import android.content.Context
import android.preference.PreferenceManager

/** Reads the app's default preferences, where consent SDKs store the IAB TCF keys. */
object PreferenceUtils {
    @Suppress("DEPRECATION")
    fun getString(context: Context, key: String, defValue: String?): String? =
        PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue)
}
