package app.galvizo

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.byteplus.playerkit.player.playback.VideoView
import com.byteplus.playerkit.player.playback.a_2
import com.byteplus.playerkit.player.playback.b_2
import com.byteplus.playerkit.utils.event.Dispatcher
import com.byteplus.playerkit.utils.event.Event
import connection.ConnectionState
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

    ) : b_2(), Dispatcher.EventListener {

    /**
     * True after showRunnable or setVisibilityState(true) ran hideOverlays(); false after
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
    private val showRunnable =
        Runnable { showControls(this) }
    /**
     * hideLaterRunnable and hideRunnable run the same steps. postHideAction() picks one by its
     * flag.
     */
    private val hideLaterRunnable =
        Runnable { hideControlsNow(this) }
    private val hideRunnable =
        Runnable { hideControls(this) }

    override fun z(parent: ViewGroup): View? = null

    override fun L(controller: a_2) {
        controller.d(this)
    }

    override fun Q(controller: a_2)
    {
        controller.m(this)
    }

    private fun hideControls(controls: ControlsAutoHide) {
        controls.showAllLayers()
        controls.shown = false
        callbacksHandler.onFullscreenChanged(false)

    }


    // ---- Runnables ----
    private fun showControls(controls: ControlsAutoHide) {
        controls.hideOverlays()
        controls.shown = true
        callbacksHandler.onFullscreenChanged(true)

    }

    private fun hideControlsNow(controls: ControlsAutoHide) {
        controls.showAllLayers()
        controls.shown = false
        callbacksHandler.onFullscreenChanged(false)
    }

    private fun getHandler(): Handler? {
        if (mainHandler.isNull()) mainHandler = Handler(Looper.getMainLooper())
        return mainHandler
    }

    fun showAllLayers() {
        val layerController = J() ?: return

        // Restore control layers
        layerController.g(PlayPauseLayer::class.java)?.W()

        layerController.g(ChapterInfoView::class.java)?.W()

        layerController.g(ActionBarLayer::class.java)?.W()

        layerController.g(TooltipLayer::class.java)?.W()

        layerController.g(TopBarView::class.java)?.W()

        layerController.g(SeekBarLayer::class.java)?.W()

        // Restore subtitle to bottom position
        layerController.g(SubtitleOverlay::class.java)
            ?.updateBottomMargin(true)
    }

    /**
     * A null J() makes this a no-op. SeekBarLayer is not touched here, although showAllLayers()
     * restores it.
     */
    private fun hideOverlays() {

        val layerController = J()

        if (layerController != null) {


            layerController.g(PlayPauseLayer::class.java)?.F()

            layerController.g(ChapterInfoView::class.java)?.F()
            layerController.g(ActionBarLayer::class.java)?.F()

            layerController.g(TooltipLayer::class.java)
                ?.F()



            layerController.g(TopBarView::class.java)?.F()


            val subtitle =
                layerController.g(SubtitleOverlay::class.java)
            subtitle?.updateBottomMargin(false)


        }

    }

    /**
     * While ConnectionState reports connected, only onStop3() runs and no hide is scheduled.
     */
    override fun e(view: VideoView) {

        super.e(view)

        if (ConnectionState.getInstance().isConnected()
        ) {
            callbacksHandler.onStop3()
            return
        }


        // With the layers hidden, the pending showRunnable is dropped, the layers are restored on
        // the next loop pass, and a fresh 3000 ms countdown starts.
        if (shown) {
            cancelHide()
            postHideAction(false)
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

    fun postHideAction(now: Boolean) {
        if (now)
        {
            getHandler()?.post(hideRunnable)
        } else {
            getHandler()?.post(hideLaterRunnable)
        }
    }

    fun scheduleHide(immidate: Boolean) {

        getHandler()?.apply {
            // Removing before posting keeps at most one showRunnable queued. With immidate true it
            // runs on the next loop pass.
            removeCallbacks(showRunnable)
            postDelayed(showRunnable, if (immidate) 0 else AUTO_HIDE_DELAY)
        }

    }

    fun cancelHide() {
        getHandler()?.removeCallbacks(showRunnable)

    }

    companion object {
        private const val AUTO_HIDE_DELAY = 3000L
    }

    // Hide any other interactive overlays if they exist (subtitles/seek bar)
    fun dismissOverlays() {
        val layerController = J() ?: return

        // hideOverlays() looks up J() again on its own. This method then also calls F() on the
        // subtitle and seek bar layers.
        hideOverlays() // Hides the control layers

        // Hide Subtitle Overlay (if attached)
        layerController.g(SubtitleOverlay::class.java)
            ?.F()

        // Hide SeekBar
        layerController.g(SeekBarLayer::class.java)
            ?.F()

    }

    /**
     * Drops only a pending showRunnable. Restore runnables that are already posted still run.
     */
    override fun m(videoView: VideoView) {
        super.m(videoView)
        cancelHide()
    }

    fun resetOverlays() {
        val layerController = J() ?: return
        showAllLayers() // Restore PlayPause, ActionBar, etc.

        // Restore Subtitle Overlay
        layerController.g(SubtitleOverlay::class.java)
            ?.W()

        // Restore SeekBar
        layerController.g(SeekBarLayer::class.java)
            ?.W()
    }

    /**
     * All three runnables are removed so a queued one cannot undo the state set here.
     * onFullscreenChanged is not called on this path.
     */
    fun setVisibilityState(visible: Boolean) {
        getHandler()?.apply {
            removeCallbacks(showRunnable)
            removeCallbacks(hideLaterRunnable)
            removeCallbacks(hideRunnable)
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
