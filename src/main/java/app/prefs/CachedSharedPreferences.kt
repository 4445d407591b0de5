/*
 * Wraps a SharedPreferences with an in-memory map, so reads come from memory while disk writes run
 * later on one shared background thread. Creating an instance queues a load of the stored values,
 * and until that load finishes every getter and contains returns its default. Editors update the
 * map under a lock on apply or commit, then queue the underlying commit on the same thread, so it
 * runs after the load and after earlier commits. Keys touched before the load are recorded so that
 * the load does not overwrite them.
 */
package app.prefs

import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

@Suppress("UNCHECKED_CAST")
class CachedSharedPreferences private constructor(
    private val prefs: SharedPreferences,
    private val name: String
) : SharedPreferences {

    private val entries = ConcurrentHashMap<String, Any?>()
    @Volatile private var loaded = false

    // Keys written or removed before the initial load, guarded by entries; the load keeps them.
    private val touchedBeforeLoad = HashSet<String>()
    private var clearedBeforeLoad = false

    companion object {
        /**
         * One thread serves all instances, so loads and commits run strictly in the order they
         * were submitted.
         */
        private val executor = Executors.newSingleThreadExecutor()
        private val instances = ConcurrentHashMap<String, CachedSharedPreferences>()

        /**
         * Keyed by name alone: a later call with the same name returns the first instance and
         * ignores the new original.
         */
        fun getOrCreate(original: SharedPreferences, name: String): SharedPreferences =
            instances.computeIfAbsent(name) { CachedSharedPreferences(original, it) }
    }

    init {
        loadAsync()
    }

    // Reads the stored values into memory on a background thread; until then getters return defaults.
    private fun loadAsync() {
        executor.submit { loadEntries() }
    }

    private fun loadEntries() {
        try {
            val stored = prefs.all
            synchronized(entries) {
                // Example: stored a=1 and b=2, and before the load an editor put b=5 and removed
                // c, so touched is {b, c} and entries ends as a=1, b=5. A clear before the load
                // skips the copy entirely.
                if (!clearedBeforeLoad) {
                    entries.putAll(stored.filterKeys { it !in touchedBeforeLoad })
                }
                loaded = true
            }
        } catch (_: Exception) {
            // Leaves loaded false, so the getters keep returning defaults.
            loaded = false
        }
    }

    /**
     * Before the load finishes this is false even for keys already written through an editor.
     */
    override fun contains(key: String): Boolean =
        if (loaded) entries.containsKey(key) else false

    override fun edit(): SharedPreferences.Editor {
        val delegate = prefs.edit()
        return BatchEditor(delegate)
    }

    /**
     * Returns a copy, so callers cannot change the cache through it.
     */
    override fun getAll(): Map<String, *> =
        if (loaded) HashMap(entries) else emptyMap<String, Any?>()

    override fun getBoolean(key: String, defValue: Boolean): Boolean =
        if (loaded) (entries[key] as? Boolean) ?: defValue else defValue

    override fun getFloat(key: String, defValue: Float): Float =
        if (loaded) (entries[key] as? Float) ?: defValue else defValue

    override fun getInt(key: String, defValue: Int): Int =
        if (loaded) (entries[key] as? Int) ?: defValue else defValue

    override fun getLong(key: String, defValue: Long): Long =
        if (loaded) (entries[key] as? Long) ?: defValue else defValue

    override fun getString(key: String, defValue: String?): String? =
        if (loaded) (entries[key] as? String) ?: defValue else defValue

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
        if (loaded) entries[key] as? MutableSet<String> ?: defValues else defValues

    /**
     * Listeners sit on the underlying preferences, so they hear of a change when the background
     * commit runs, not when apply updates the cache.
     */
    override fun registerOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    // Writes go to the in-memory cache at once and to the underlying preferences in the background.
    inner class BatchEditor(private val delegate: SharedPreferences.Editor) :
        SharedPreferences.Editor {

        private val pendingPuts = HashMap<String, Any?>()
        private val pendingRemoves = HashSet<String>()
        private var cleared = false

        private fun commitAsync() {
            try {
                executor.submit { commitToDelegate() }
            } catch (_: Exception) { /* ignore */ }
        }

        private fun commitToDelegate() {
            delegate.commit()
        }

        /**
         * Called only with the entries lock held, which also guards touchedBeforeLoad and
         * clearedBeforeLoad against the load task.
         */
        private fun applyPending() {
            if (!loaded) {
                if (cleared) clearedBeforeLoad = true
                touchedBeforeLoad.addAll(pendingRemoves)
                touchedBeforeLoad.addAll(pendingPuts.keys)
            }
            // A clear drops the whole cache and makes pending removes moot, but puts are still
            // applied afterwards, so clear followed by putInt(x, 1) leaves only x.
            if (cleared) {
                entries.clear()
                cleared = false
            } else {
                entries.keys.removeAll(pendingRemoves)
            }
            pendingRemoves.clear()

            for ((key, value) in pendingPuts) {
                // A null value, such as from putString(k, null), deletes the key.
                if (value != null) entries[key] = value
                else entries.remove(key)
            }
            pendingPuts.clear()
        }

        private fun applyChanges() {
            synchronized(entries) {
                applyPending()
            }
            commitAsync()
        }

        override fun apply() {
            applyChanges()
        }

        /**
         * Drops changes queued earlier in this editor from the cache batch; puts made later in the
         * same editor still apply.
         */
        override fun clear(): SharedPreferences.Editor {
            cleared = true
            pendingPuts.clear()
            pendingRemoves.clear()
            delegate.clear()
            return this
        }

        /**
         * Returns true once the cache is updated; the disk write happens later on the executor.
         */
        override fun commit(): Boolean {
            applyChanges()
            return true
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            pendingPuts[key] = value
            delegate.putBoolean(key, value)
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            pendingPuts[key] = value
            delegate.putFloat(key, value)
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            pendingPuts[key] = value
            delegate.putInt(key, value)
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            pendingPuts[key] = value
            delegate.putLong(key, value)
            return this
        }

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            pendingPuts[key] = value
            delegate.putString(key, value)
            return this
        }

        override fun putStringSet(key: String, values: Set<String>?): SharedPreferences.Editor {
            pendingPuts[key] = values
            delegate.putStringSet(key, values)
            return this
        }

        override fun remove(key: String): SharedPreferences.Editor {
            pendingRemoves.add(key)
            // Cancels an earlier put of the same key in this editor, so the removal wins.
            pendingPuts.remove(key)
            delegate.remove(key)
            return this
        }
    }
}
