package app.galvizo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.PlayerBinding6
import app.playback.ReelPlayerViewModel
import com.byteplus.playerkit.player.playback.VideoView
import com.byteplus.playerkit.player.playback.PlaybackController
import com.byteplus.playerkit.utils.event.Dispatcher
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.player.common.PlayPausePlayerView
import layer.BaseOverlayView

/**
 * Overlays a play/pause button on the video that mirrors player state and toggles playback when
 * tapped. A playback listener, added on controller bind and removed on unbind, switches the icon
 * on fixed event codes. A tap logs an analytics event, then takes one of two paths. It either
 * pauses, shows the controls and abandons audio focus, or requests audio focus, starts or resumes
 * playback and schedules the controls to hide. Both paths find sibling layers through the layer
 * host, and any layer that is not found is skipped.
 */
class PlayPauseLayer(
    private val viewModel: ReelPlayerViewModel
) : BaseOverlayView() {

    /**
     * Set in createView; before that, every icon call is a no-op.
     */
    private var binding: PlayerBinding6? = null

    /**
     * Codes 1003 and 3004 show the pause icon; 1004, 1005 and 1006 show the play icon.
     */
    private val eventListener = Dispatcher.EventListener { event ->
        when (event.code()) {
            1003 -> showPauseIcon()
            1006 -> showPlayIcon()
            1005 -> showPlayIcon()
            1004 -> showPlayIcon()
            3004 -> showPauseIcon()
        }
    }

    override fun onBindPlaybackController(controller: PlaybackController) {
        // The same listener instance is passed to removePlaybackListener on detach, so it must not
        // be replaced.
        controller.addPlaybackListener(eventListener)
    }

    override fun onUnbindPlaybackController(controller: PlaybackController) {
        controller.removePlaybackListener(eventListener)
    }

    override fun onBindVideoView(videoView: VideoView) {
        super.onBindVideoView(videoView)
        show()
    }

    fun showPlayIcon() {
        binding?.playerView?.showPlayIcon()
    }

    private fun showPauseIcon() {
        binding?.playerView?.showPauseIcon()
    }

    private fun onPlayPauseClicked(playerView: PlayPausePlayerView, view: View) {
        // The event name reflects the state before the toggle: a playing view logs "pause_player".
        trackPlayPauseEvent(playerView.isPlaying())

        if (playerView.isPlaying()) {
            pausePlayback()
        } else {
            resumePlayback()
        }
    }

    private fun resumePlayback() {
        val episode = viewModel.currentEpisode
        // Locked episodes ignore the tap, and the icon stays as it was.
        if (episode?.isLocked == true) {
            return
        }

        // Audio focus is requested before playback starts.
        getVideoView()?.getLayerHost()
            ?.findLayer(AudioFocusLayer::class.java)
            ?.requestAudioFocus()

        val controller = getPlayer()
        if (controller != null) {
            // The icon switches to pause before playback is started, whichever branch runs below.
            binding?.playerView?.showPauseIcon()

            // When isInPlaybackState() is false, startPlayback() runs instead of start().
            if (!controller.isInPlaybackState()) {
                startPlayback()
            } else {
                controller.start()
            }

            // scheduleHide(false) queues the controls to hide once playback resumes.
            getLayerHost()?.let { layerHost ->
                layerHost.findLayer(ControlsAutoHide::class.java)
                    ?.scheduleHide(false)
            }
        }
    }

    private fun pausePlayback() {
        // Without a controller the tap does nothing, and the icon is left unchanged.
        val controller = getPlayer() ?: return
        binding?.playerView?.showPlayIcon()

        // The icon already shows play even when the controller is not in a state that can be
        // paused.
        if (controller.isInPlaybackState()) {
            controller.pause()
        }

        // The controls stay visible while paused because the pending hide is cancelled.
        getLayerHost()?.let { layerHost ->
            val autoHide = layerHost.findLayer(ControlsAutoHide::class.java)
            // The pending hide is cancelled before the controls are shown again.
            autoHide?.cancelHide()
            autoHide?.postShowAction(true)
        }

        // Audio focus is given up only after the pause path has run.
        getVideoView()?.getLayerHost()
            ?.findLayer(AudioFocusLayer::class.java)
            ?.abandonAudioFocus()
    }

    private fun trackPlayPauseEvent(isPlaying: Boolean) {
        val params = mapOf(
            "source" to "foreground",
            "screen_name" to "reel_player"
        )

        // The screen and source parameters are fixed, so only the event name varies between taps.
        val eventName = if (isPlaying) "pause_player" else "play_player"
        RadioLyApplication.getInstance().fireBaseEventUseCase.get().logEventWithMap(eventName, params)
    }

    override fun createView(parent: ViewGroup): View {
        val binding = PlayerBinding6.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).also { this.binding = it }

        // The toggle reads the view's own isPlaying() state, which the event listener keeps in
        // step with the player.
        binding.playerView.setOnClickListener { view ->
            onPlayPauseClicked(binding.playerView, view)
        }

        return binding.root
    }
}
