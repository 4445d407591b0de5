/*
 * Sends a playback-progress event for the view's current media every five seconds while its player
 * exists and playWhenReady is true. Once either condition fails, the runnable stops posting
 * itself, so the caller must post it again.
 */
package com.prinelix.novel.app.mobile.views

class VideoProgressRunnable(
    private val playerView: MediaPlayerRecyclerView
) : Runnable {

    // Reports playback progress in 5-second steps, once per step, and reschedules itself.
    override fun run() {
        try {
            if (playerView.peekExoPlayer() != null && playerView.peekExoPlayer()!!.playWhenReady) {
                // Example: a position of 12,345 ms gives 12 s, and the step becomes 10. Positions
                // from 10 s to 14 s all map to step 10.
                val currentTime = playerView.peekExoPlayer()!!.currentPosition / 1000
                val newProgress = (currentTime / 5) * 5

                val newLogItem = "video_progress_${playerView.peekMediaTag()}_${newProgress}"
                // A step already reported is not sent again.
                if (newLogItem != playerView.peekLastProgressKey()) {
                    playerView.peekFirebaseEventUseCase()?.trackLinkClick(
                        if (playerView.isFromVideoFeed) "vertical_video_feed" else "show_detail",
                        if (playerView.isFromVideoFeed) playerView.showId else playerView.peekMediaTag(),
                        "video_progress_$newProgress",
                        "post"
                    )
                }
                // Rescheduling and storing the key happen whether or not an event was sent, so
                // repeated runs in the same step stay silent.
                playerView.peekHandler()?.postDelayed(this, 5_000)
                playerView.setLastProgressKey(newLogItem)
            }
        } catch (e: java.lang.Exception) {
        }
    }
}
