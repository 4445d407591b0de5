/*
 * Sums durations per string key, adding each new value onto any earlier total, and holds enabled
 * and preview flags that ViewTimeTracker sets. clear empties the totals but leaves both flags.
 */
package com.prinelix.novel.app.mobile.utils

class ViewTimeStore {
    private var preview: Boolean = false
    private var enabled: Boolean = true

    public val durations: HashMap<String, Long> = hashMapOf()

    fun getEnabled() = enabled

    fun getPreview() = preview

    fun addDuration(key: String, duration: Long) {
        durations[key] = (durations[key] ?: 0L) + duration
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setPreview(preview: Boolean) {
        this.preview = preview
    }

    fun clear() {
        durations.clear()
    }
}
