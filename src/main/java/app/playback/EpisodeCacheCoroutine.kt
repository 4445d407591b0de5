/*
 * Caches one episode through EpisodeAccessChecker, using the view model's generic use case.
 */
package app.playback

import app.tooltip.EpisodeAccessChecker

private suspend fun cacheEpisode(viewModel: ReelPlayerViewModel, episodeId: String) {
    EpisodeAccessChecker.cacheEpisode(episodeId, viewModel.genericUseCase)
}
