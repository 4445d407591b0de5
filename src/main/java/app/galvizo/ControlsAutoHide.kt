package app.galvizo

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.byteplus.playerkit.player.playback.VideoView
import com.byteplus.playerkit.player.playback.PlaybackController
import com.byteplus.playerkit.player.playback.VideoLayer
import com.byteplus.playerkit.utils.event.Dispatcher
import com.byteplus.playerkit.utils.event.Event
import player.ConnectionState
import app.playback.AdCallbacksHandler
import app.share.isNull

/**
 * Manages the auto-hiding of player overlay controls.
 *
 * Listens to player events and hides all control views after a period of
 * inactivity. The layer has no view of its own.
 */
class ControlsAutoHide(

    private val callbacksHandler: AdCallbacksHandler,

    ) : VideoLayer(), Dispatcher.EventListener {

    /**
     * True after hideRunnable or setVisibilityState(true) ran hideOverlays(); false after
     * showAllLayers() restored the layers.
     */
    private var shown = false
    /**
     * Created on first use by getHandler() and bound to the main looper, so every runnable below
     * runs on the UI thread.
     */
    private var mainHandler: Handler? = null
    /**
     * Posted only by scheduleHide(). Calls hideOverlays(), sets shown and reports true to
     * onFullscreenChanged.
     */
    private val hideRunnable =
        Runnable { hideControls(this) }
    /**
     * showLaterRunnable and showRunnable run the same steps. postShowAction() picks one by its
     * flag.
     */
    private val showLaterRunnable =
        Runnable { showControlsNow(this) }
    private val showRunnable =
        Runnable { showControls(this) }

    override fun createView(parent: ViewGroup): View? = null

    override fun onBindPlaybackController(controller: PlaybackController) {
        controller.addPlaybackListener(this)
    }

    override fun onUnbindPlaybackController(controller: PlaybackController)
    {
        controller.removePlaybackListener(this)
    }

    private fun showControls(controls: ControlsAutoHide) {
        controls.showAllLayers()
        controls.shown = false
        callbacksHandler.onFullscreenChanged(false)

    }


    // ---- Runnables ----
    private fun hideControls(controls: ControlsAutoHide) {
        controls.hideOverlays()
        controls.shown = true
        callbacksHandler.onFullscreenChanged(true)

    }

    private fun showControlsNow(controls: ControlsAutoHide) {
        controls.showAllLayers()
        controls.shown = false
        callbacksHandler.onFullscreenChanged(false)
    }

    private fun getHandler(): Handler? {
        if (mainHandler.isNull()) mainHandler = Handler(Looper.getMainLooper())
        return mainHandler
    }

    fun showAllLayers() {
        val layerController = getLayerHost() ?: return

        // Restore control layers
        layerController.findLayer(PlayPauseLayer::class.java)?.show()

        layerController.findLayer(ChapterInfoView::class.java)?.show()

        layerController.findLayer(ActionBarLayer::class.java)?.show()

        layerController.findLayer(TooltipLayer::class.java)?.show()

        layerController.findLayer(TopBarView::class.java)?.show()

        layerController.findLayer(SeekBarLayer::class.java)?.show()

        // Restore subtitle to bottom position
        layerController.findLayer(SubtitleOverlay::class.java)
            ?.updateBottomMargin(true)
    }

    /**
     * A null getLayerHost() makes this a no-op. SeekBarLayer is not touched here, although showAllLayers()
     * restores it.
     */
    private fun hideOverlays() {

        val layerController = getLayerHost()

        if (layerController != null) {


            layerController.findLayer(PlayPauseLayer::class.java)?.hide()

            layerController.findLayer(ChapterInfoView::class.java)?.hide()
            layerController.findLayer(ActionBarLayer::class.java)?.hide()

            layerController.findLayer(TooltipLayer::class.java)
                ?.hide()



            layerController.findLayer(TopBarView::class.java)?.hide()


            val subtitle =
                layerController.findLayer(SubtitleOverlay::class.java)
            subtitle?.updateBottomMargin(false)


        }

    }

    /**
     * While the activity is in picture-in-picture, only onBoundInPictureInPicture() runs and no hide is scheduled.
     */
    override fun onBindVideoView(view: VideoView) {

        super.onBindVideoView(view)

        if (ConnectionState.getInstance().isInPictureInPicture()
        ) {
            callbacksHandler.onBoundInPictureInPicture()
            return
        }


        // With the layers hidden, the pending hideRunnable is dropped, the layers are restored on
        // the next loop pass, and a fresh 3000 ms countdown starts.
        if (shown) {
            cancelHide()
            postShowAction(false)
            scheduleHide(false)
        } else {
            scheduleHide(true)

        }


    }

    override fun onEvent(event: Event?) {
        // Event code 1003 restarts the countdown only while the layers are visible. Repeated
        // events push the hide back instead of stacking, because scheduleHide removes the pending
        // runnable first.
        if (event?.code() == 1003 && !shown)
        {
            scheduleHide(false)
        }
    }

    fun postShowAction(now: Boolean) {
        if (now)
        {
            getHandler()?.post(showRunnable)
        } else {
            getHandler()?.post(showLaterRunnable)
        }
    }

    fun scheduleHide(immediate: Boolean) {

        getHandler()?.apply {
            // Removing before posting keeps at most one hideRunnable queued. With immediate true it
            // runs on the next loop pass.
            removeCallbacks(hideRunnable)
            postDelayed(hideRunnable, if (immediate) 0 else AUTO_HIDE_DELAY)
        }

    }

    /** The "more" button was used: the pending hide is dropped, so the controls stay while its sheet opens. */
    fun setMoreClicked(clicked: Boolean) {
        if (clicked) cancelHide()
    }

    fun cancelHide() {
        getHandler()?.removeCallbacks(hideRunnable)

    }

    companion object {
        private const val AUTO_HIDE_DELAY = 3000L
    }

    // Hide any other interactive overlays if they exist (subtitles/seek bar)
    fun dismissOverlays() {
        val layerController = getLayerHost() ?: return

        // hideOverlays() looks up getLayerHost() again on its own. This method then also calls hide() on the
        // subtitle and seek bar layers.
        hideOverlays() // Hides the control layers

        // Hide Subtitle Overlay (if attached)
        layerController.findLayer(SubtitleOverlay::class.java)
            ?.hide()

        // Hide SeekBar
        layerController.findLayer(SeekBarLayer::class.java)
            ?.hide()

    }

    /**
     * Drops only a pending hideRunnable. Restore runnables that are already posted still run.
     */
    override fun onUnbindVideoView(videoView: VideoView) {
        super.onUnbindVideoView(videoView)
        cancelHide()
    }

    fun resetOverlays() {
        val layerController = getLayerHost() ?: return
        showAllLayers() // Restore PlayPause, ActionBar, etc.

        // Restore Subtitle Overlay
        layerController.findLayer(SubtitleOverlay::class.java)
            ?.show()

        // Restore SeekBar
        layerController.findLayer(SeekBarLayer::class.java)
            ?.show()
    }

    /**
     * All three runnables are removed so a queued one cannot undo the state set here.
     * onFullscreenChanged is not called on this path.
     */
    fun setVisibilityState(visible: Boolean) {
        getHandler()?.apply {
            removeCallbacks(hideRunnable)
            removeCallbacks(showLaterRunnable)
            removeCallbacks(showRunnable)
        }

        if (visible) {
            hideOverlays()
            shown = true
        } else {
            showAllLayers()
            shown = false
        }
    }
}
