/*
 * Requests an in-stream ad for one episode, discards missing, URL-less or stale results, fills in
 * an ad id when it is absent, and hands the built item to emitAdInsertion on the main thread.
 * Exceptions, including timeouts, are logged and swallowed instead of reaching the caller.
 */
package app.playback

import android.util.Log
import timber.log.Timber
import app.share.isNotEmpty
import com.prinelix.novel.app.ads.instream.model.AdItem
import com.prinelix.novel.app.models.InstreamAdModel
import com.prinelix.novel.app.models.InstreamRequestModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext

internal suspend fun prefetchAd(viewModel: ReelPlayerViewModel, episodeId: String, sequence: Int, sourceId: String) {
    try {
        Timber.tag("InStreamAds").d("Prefetching ad for episode: $episodeId, seq: $sequence")
        // The safe cast yields null for any other response type, and that is then handled like an
        // empty response.
        val response = viewModel.genericUseCase.submitInstreamRequest(
            InstreamRequestModel(source = sourceId, comicId = viewModel.currentShow?.bookId, episodeId = episodeId, naturalSequenceNumber = sequence)
        ) as? InstreamAdModel
        val ad = response?.data
        if (ad == null || !viewModel.checkAdHasUrl(ad)) {
            Log.d("ImaAds", "No eligible ad for episode: $episodeId - ${if (ad == null) "adModel is null" else "adModel is empty/invalid"}")
            return
        }
        // The story is checked after the network call because it may have changed during the wait;
        // emitAdInsertion checks it again on the main thread.
        if (episodeId != viewModel.storyId) {
            Log.d("ImaAds", "Ignoring stale ad response for episode: $episodeId (current prefetch is for: ${viewModel.storyId})")
            return
        }
        // An ad with no id gets one built from the episode, so episode "e7" yields
        // "default_ad_id_e7".
        if (!isNotEmpty(ad.adId)) {
            ad.adId = "default_ad_id_$episodeId"
        }
        val adItem = AdItem.fromAdModel(ad, episodeId, sourceId)
        // The ad insertion state is written only from the main dispatcher.
        withContext(Dispatchers.Main) {
            emitAdInsertion(viewModel, episodeId, sequence, adItem)
        }
    } catch (_: TimeoutCancellationException) {
        Log.d("ImaAds", "Ad prefetch timed out for episode: $episodeId")
    } catch (e: Exception) {
        Log.d("ImaAds", "Ad prefetch failed for episode: $episodeId")
    }
}
