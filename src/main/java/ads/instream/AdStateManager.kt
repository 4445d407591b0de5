package ads.instream

import com.prinelix.novel.app.ads.instream.model.AdItem
import timber.log.Timber

/**
 * Manages ad session state: cached ads, pending and rendered ad ids, and the current ad.
 */
class AdStateManager {

    companion object

    /** In-memory cache of ads keyed by episode id. */
    private val cachedAds = LinkedHashMap<String, AdItem>()

    private val pendingAdIds = LinkedHashSet<String>()

    private val renderedAdIds = LinkedHashSet<String>()

    /** The current ad. */
    var currentAd: AdItem? = null

    /** Remove a single cached ad by episode id. */
    fun removeCachedAd(currentEpisodeId: String) {
        Timber.tag("AdStateManager").d("Removing cached ad for episode: $currentEpisodeId")
        // Removing an id that is not cached leaves the map unchanged.
        cachedAds.remove(currentEpisodeId)
    }

    /** Clears all ad session state. */
    fun clearSession() {
        // Resets every collection and currentAd together, so nothing from the previous session
        // survives.
        Timber.tag("AdStateManager").d("Clearing ad session state")
        cachedAds.clear()
        pendingAdIds.clear()
        renderedAdIds.clear()
        currentAd = null
    }

}
