package ads.instream

import com.prinelix.novel.app.ads.instream.model.AdItem
import i00.a_2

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
        a_2.f("AdStateManager").a("Removing cached ad for episode: $currentEpisodeId")
        // Removing an id that is not cached leaves the map unchanged.
        cachedAds.remove(currentEpisodeId)
    }

    /** Clears all ad session state. */
    fun clearSession() {
        // Resets every collection and currentAd together, so nothing from the previous session
        // survives.
        a_2.f("AdStateManager").a("Clearing ad session state")
        cachedAds.clear()
        pendingAdIds.clear()
        renderedAdIds.clear()
        currentAd = null
    }

}
