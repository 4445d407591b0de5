/*
 * Translates ExoPlayer state changes into UI updates on a MediaPlayerRecyclerView. Buffering and
 * ready toggle the loading view, ended cancels pending progress callbacks, and the first ready
 * state triggers player attachment. Every other callback is either empty or defers to the
 * interface's default, so only playback state drives behavior here.
 */
package com.prinelix.novel.app.mobile.views

import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline

class MediaPlayerListener(
    private val playerView: MediaPlayerRecyclerView
) : Player.Listener {

    override fun onPlaybackParametersChanged(parameters: PlaybackParameters) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    /**
     * Buffering shows the spinner and ready hides it. Ended stops the pending progress runnable.
     * The player is attached once on the first ready state and not again while peekPlayerAttached
     * is true.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                playerView.peekLoadingProgress()?.visibility = View.VISIBLE
            }
            Player.STATE_ENDED -> {
                // removeCallbacks drops only pending posts of this exact runnable instance. A
                // self-rescheduling runnable posted through this handler stops here until it is
                // posted again.
                playerView.peekHandler()?.removeCallbacks(playerView.peekProgressRunnable())
            }
            Player.STATE_READY -> {
                // The loading view is hidden on every ready state, including those that follow a
                // seek or rebuffer.
                playerView.peekLoadingProgress()?.visibility = View.GONE
                if (!playerView.peekPlayerAttached()) {
                    playerView.invokeAttachPlayer()
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
    }
}
