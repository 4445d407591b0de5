/*
 * Publishes a prefetched ad into the view model's ad insertion state, so observers can place it
 * after an episode.
 */
package app.playback

import android.util.Log
import com.prinelix.novel.app.ads.instream.model.AdItem

internal fun emitAdInsertion(viewModel: ReelPlayerViewModel, episodeId: String, sequence: Int, adItem: AdItem) {
    // Drops a result for an episode that is no longer the view model's current story.
    if (episodeId != viewModel.storyId) {
        Log.d("ImaAds", "Ignoring stale ad emission for episode: $episodeId")
        return
    }
    viewModel._adInsertionEvent.value = ReelPlayerViewModel.AdInsertionData(adItem, episodeId, sequence)
    Log.d("ImaAds", "Emitted ad for insertion: ${adItem.adId} after episode: $episodeId")
}
