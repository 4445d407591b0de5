/*
 * Wraps one private SharedPreferences file per SDK instance. Reads return the caller's default
 * when a key is absent, and each write opens its own editor and applies it. Because apply()
 * updates memory at once and writes to disk in the background, a read right after a write sees the
 * new value, but separate writes are not committed together.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences

import com.moengage.core.internal.model.InstanceMeta

class PreferenceStore(private val context: Context, private val instanceMeta: InstanceMeta) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(instanceMeta.prefsName(), Context.MODE_PRIVATE)

    /**
     * The default instance uses pref_moe and any other instance gets its instanceId appended, so
     * id abc maps to pref_moe_abc, keeping each instance's keys in its own file.
     */
    private fun InstanceMeta.prefsName(): String {
        return if (this.isDefaultInstance) {
            "pref_moe"
        } else "pref_moe_${instanceId}"
    }

    fun readBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun readInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    fun readLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    fun readString(key: String, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }

    fun readStringSet(key: String, defaultValue: Set<String?>): Set<String?>? {
        return preferences.getStringSet(key, defaultValue)
    }

    fun writeBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun writeInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun writeLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    fun writeString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun writeStringSet(key: String, stringSet: Set<String?>) {
        preferences.edit().putStringSet(key, stringSet).apply()
    }

    fun remove2(key: String) {
        preferences.edit().remove(key).apply()
    }
}
