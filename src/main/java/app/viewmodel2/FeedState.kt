/*
 * Tracks which feed keys have been seen, caches feed values keyed by type and language, and holds
 * a loading flag exposed as a read-only StateFlow. Callers raise the flag with startLoading;
 * addFeedKey and stopLoading lower it, and reset empties both collections and lowers it too.
 */
package app.viewmodel2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedState {
    private val feedKeys = mutableSetOf<String>()
    private val loading = MutableStateFlow(false)
    private val loadingState = loading.asStateFlow()
    private val feedValues = mutableMapOf<String, String?>()

    /**
     * Loading is lowered even when the key was already present and add returns false.
     */
    fun addFeedKey(feedKey: String) {
        feedKeys.add(feedKey).also {
            loading.value = false
        }
    }

    fun stopLoading() {
        loading.value = false
    }

    // Keys combine feed type and language, e.g. "type_language"
    fun buildFeedKey(feedType: String, language: String): String = "${feedType}_$language"

    fun getLoadingState(): StateFlow<Boolean> = loadingState

    /**
     * Reads through buildFeedKey, so ("daily", "en") looks up "daily_en"; null is returned both
     * for a missing key and for a stored null.
     */
    fun getFeedValue(feedType: String, language: String): String? = feedValues[buildFeedKey(feedType, language)]

    fun hasFeedKey(feedKey: String): Boolean = (feedKey in feedKeys)

    fun startLoading() {
        loading.value = true
    }

    fun reset() {
        feedKeys.clear().also {
            loading.value = false  // Reset loading to false
        }
        feedValues.clear()
    }

    fun putFeedValue(feedType: String, language: String, feedValue: String?) {
        feedValues[buildFeedKey(feedType, language)] = feedValue
    }
}
