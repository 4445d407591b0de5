/*
 * Keeps a seek bar in step with playback and turns drags on it into seeks. Events arrive through
 * the listener registered in onBindPlaybackController, and handlePlayerEvent routes them by code.
 * Some codes pull a full snapshot through syncProgress, and others apply the values the event
 * carries. Every path ends in updateProgress, which writes to the bar only after createView has
 * inflated the binding. Releasing the bar seeks the player and records a manual_seek analytics
 * event.
 */
package app.carousel

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.databinding.VolumeSliderBinding
import app.playback.ReelPlayerViewModel
import com.byteplus.playerkit.player.event.InfoBufferingUpdate
import com.byteplus.playerkit.player.event.InfoProgressUpdate
import com.byteplus.playerkit.player.playback.VideoView
import com.byteplus.playerkit.player.playback.a_2
import com.byteplus.playerkit.utils.event.Dispatcher
import com.byteplus.playerkit.utils.event.Event
import com.prinelix.novel.app.RadioLyApplication
import layer.BasePlayerPlugin
import player.PlayerBuilder

class PlayerProgressLayer(private var viewModel: ReelPlayerViewModel) : BasePlayerPlugin() {
    private var binding: VolumeSliderBinding? = null
    /**
     * The listener is kept in a field so the same instance registered on bind can be removed on
     * unbind.
     */
    private val eventListener =
        Dispatcher.EventListener { event -> this.handlePlayerEvent(event) }

    override fun onUnbindPlaybackController(controller: a_2) {
        controller.m(this.eventListener)
    }

    override fun onBindPlaybackController(controller: a_2) {
        controller.d(this.eventListener)
    }

    private fun handlePlayerEvent(event: Event) {
        when (event.code()) {
            1003 -> {
                val player = event.owner(PlayerBuilder::class.java)
                // This code pulls a snapshot only while the player reports that it is playing.
                if (player.isPlaying()) {
                    syncProgress()
                }
            }

            2004, 2008 -> syncProgress()
            3004 -> syncProgress()
            3012 -> {
                // Position and duration come from the event, and buffering is passed as -1 so it
                // stays unchanged.
                val prog = event.cast(InfoProgressUpdate::class.java)
                this.updateProgress(prog.currentPosition, prog.duration, -1)
            }

            3009 -> {
                val buffer = event.cast(InfoBufferingUpdate::class.java)
                this.updateProgress(-1L, -1L, buffer.percent)
            }

            // Resets the bar to zero only when no player is attached.
            10002 -> {
                if (this.getPlayer() == null) {
                    this.updateProgress(0L, 0L, 0)
                }
            }

            20001 -> {
                if (this.getPlayer() != null) {
                    this.syncProgress()
                }
            }
        }
    }

    private fun syncProgress() {
        val view = getPlaybackController()
        if (view != null) {
            val controller = view.l()
            // The bar keeps its last values unless the object from l() is non-null and in a
            // playback state.
            if (controller != null && controller.isInPlaybackState()) {
                this.updateProgress(
                    controller.currentPosition,
                    controller.duration,
                    controller.bufferedPercentage
                )
            }
        }
    }

    /**
     * A negative argument means leave that part unchanged, so position, duration and buffering can
     * be updated separately. Example: with max 60000, updateProgress(-1, -1, 25) sets only
     * secondaryProgress, to 60000*25/100 = 15000.
     */
    private fun updateProgress(progress: Long, duration: Long, buffered: Int) {
        val binding = this.binding
        if (binding != null) {
            if (duration >= 0L) binding.volumeSeekBar?.max = duration.toInt()
            if (progress >= 0L) binding.volumeSeekBar?.progress = progress.toInt()
            // The product is taken as Long so that max times buffered cannot overflow Int before
            // the division.
            if (buffered >= 0) binding.volumeSeekBar?.let { it.secondaryProgress = (it.max.toLong() * buffered / 100L).toInt() }
        }
    }

    private fun setupListeners() {
        // Touches on the separator are handed to the seek bar, so dragging there moves the bar
        // too.
        binding?.separatorView?.setOnTouchListener { v, ev -> this.onTouchForwarded(v, ev) }

        this.binding?.volumeSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, p1: Int, p2: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

                // With no player, the drag is neither applied nor tracked.
                val player = getPlayer()?:return

                val model = viewModel.getRecommendedEpisode()
                if (player.isInPlaybackState()) {
                    // A completed player gets start() before seekTo, and any other player in a
                    // playback state only gets seekTo. Neither call runs outside a playback state.
                    if (player.isCompleted()) {
                        player.start()
                        player.seekTo(seekBar.progress)
                    } else {
                        player.seekTo(seekBar.progress)
                    }
                }
                // The event is recorded whenever a player exists, even if no seek ran. The comic
                // and episode ids are null when there is no recommended episode.
                RadioLyApplication.Companion2.getInstance().getFireBaseEventUseCaseHolder().get().trackEventWithExtras(
                    "manual_seek",
                    Pair("screen_name", "carousel_player"),
                    Pair("comic_id", model?.bookId),
                    Pair("episode_id", model?.chapterId)
                )
            }
        })
    }

    private fun onTouchForwarded(v: View, event: MotionEvent): Boolean {
        this.binding?.volumeSeekBar?.dispatchTouchEvent(event)
        // Returning true consumes the touch, so the separator does nothing further with it.
        return true
    }

    override fun createView(parent: ViewGroup): View? {
        this.binding = VolumeSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Listeners must be set after binding is assigned, because setupListeners reads it.
        this.setupListeners()
        return this.binding?.root
    }

    override fun onBindVideoView(videoView: VideoView) {
        super.onBindVideoView(videoView)
        // refresh runs after the base class has handled the new video view.
        refresh()
    }
}
