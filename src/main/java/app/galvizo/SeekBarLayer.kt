/*
 * Shows a thin progress seek bar over a video and lets the user drag it to seek. When the
 * controller is bound, eventListener is registered; the player events it receives go through
 * refreshProgress or updateProgress, which set the bar's max, progress and buffered progress. The
 * seeking flag is shared between the touch callbacks and updateProgress, so incoming progress does
 * not move the bar while the user drags it. While dragging, the bar grows through animateHeight
 * and a label shows position over duration; on release the player seeks and the new position is
 * posted to the view model.
 */
package app.galvizo

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import com.byteplus.playerkit.player.event.InfoBufferingUpdate
import com.byteplus.playerkit.player.event.InfoProgressUpdate
import com.byteplus.playerkit.player.playback.VideoView
import com.byteplus.playerkit.player.playback.PlaybackController
import com.byteplus.playerkit.utils.event.Dispatcher
import com.byteplus.playerkit.utils.event.Event
import com.prinelix.novel.app.RadioLyApplication
import app.share.unbox
import com.prinelix.toons.R
import app.databinding.AudioSeekBinding
import app.playback.ReelPlayerViewModel
import com.byteplus.playerkit.player.Player
import layer.BasePlayerPlugin
import app.share.dpToPixelsInt
import app.share.setGone
import app.share.setVisible
import java.util.concurrent.TimeUnit

class SeekBarLayer(
    private val viewModel: ReelPlayerViewModel
) : BasePlayerPlugin() {

    /**
     * Set only in createView; every view access goes through it with null checks, so calls made
     * before inflation do nothing.
     */
    private var binding: AudioSeekBinding? = null
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; updateProgress skips setting
     * progress while it is set.
     */
    private var seeking = false
    /**
     * Last non-negative duration seen by updateProgress, in milliseconds; updateTimeText reads it
     * to show the total.
     */
    private var duration = 0L
    /**
     * Used as start and end heights for animateHeight, not as padding; for example, a density of
     * 2.75 gives (4 × 2.75).toInt() = 11 px. Lazy, so it is computed once on first use.
     */
    private val smallPadding by lazy {
        (4f * binding?.root?.resources?.displayMetrics?.density.unbox()).toInt()
    }
    private val largePadding by lazy {
        (12f * binding?.root?.resources?.displayMetrics?.density.unbox()).toInt()
    }

    val isBound get() = binding != null

    /**
     * Listener registration is paired with removal in onUnbindPlaybackController, so events stop
     * when the controller is unbound.
     */
    override fun onBindPlaybackController(controller: PlaybackController) {
        controller.addPlaybackListener(eventListener)
    }

    override fun onBindVideoView(videoView: VideoView) {
        super.onBindVideoView(videoView)
        show()
    }

    override fun onUnbindPlaybackController(controller: PlaybackController) {
        controller.removePlaybackListener(eventListener)
    }

    override fun onUnbindVideoView(videoView: VideoView) {
        super.onUnbindVideoView(videoView)
        binding?.volumeSeekBar?.setGone()
    }

    override fun show() {
        super.show()
        binding?.volumeSeekBar?.setVisible()
    }

    override fun createView(parent: ViewGroup): View? {
        val context = parent.context
        // Inflated without attaching to parent; the root is returned to the caller at the end.
        binding = AudioSeekBinding.inflate(LayoutInflater.from(context), parent, false)
        val seekBar = binding?.volumeSeekBar

        applyBackground(context)
        // The thumb stays invisible until a drag starts. mutate keeps this alpha change from
        // reaching other users of the same drawable.
        seekBar?.thumb?.mutate()?.alpha = 0
        // Touches on the divider are forwarded to the seek bar.
        binding?.bottomDivider?.setOnTouchListener { _, event ->
            seekBar?.dispatchTouchEvent(event)
            true
        }
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags update the label; programmatic progress from updateProgress does
                // not.
                if (fromUser)
                    updateTimeText(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
                seekBar.thumb?.alpha = 255
                // Passes true to scheduleHide on the ControlsAutoHide layer, if the host has one.
                getLayerHost()?.findLayer(ControlsAutoHide::class.java)?.scheduleHide(true)

                animateHeight(smallPadding, largePadding)
                // Adds 2 dp of vertical padding during the drag; onStopTrackingTouch sets it back
                // to zero.
                val smallGap = dpToPixelsInt(2)
                binding?.volumeSeekBar?.setPadding(0, smallGap, 0, smallGap)
                binding?.timeText?.setVisible()
                binding?.topDivider?.setVisible()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                seekBar.thumb?.alpha = 0
                binding?.volumeSeekBar?.setPadding(0, 0, 0, 0)
                binding?.timeText?.setGone()
                binding?.topDivider?.setGone()

                // Without a player the seek is dropped, and the bar stays at its taller height
                // because the shrink animation below is not reached.
                val player = getPlayer() ?: return
                val episode = viewModel.currentEpisode
                player.apply {
                    if (isInPlaybackState()) {
                        // NOTE: Restart playback when the episode is complete.
                        if (isCompleted()) start()
                        // Seeks to the dropped position in milliseconds, since max was set from
                        // the duration.
                        seekTo(seekBar.progress.toLong())
                        viewModel.getEpisodeLiveData().postValue(seekBar.progress.toLong())
                    }
                }
                animateHeight(largePadding, smallPadding)

                RadioLyApplication.instance.fireBaseEventUseCase.get().trackEventWithExtras(
                    "manual_seek",
                    "screen_name" to "reel_player",
                    "comic_id" to episode?.bookId,
                    "episode_id" to episode?.chapterId,
                )
            }

        })
        return binding?.root
    }

    private fun applyBackground(context: Context) {
        val binding = binding ?: return
        // On API 29 and above the gradient is built in code, with five stops that are darkest at
        // both edges and transparent in the middle; older versions load a drawable resource
        // instead.
        val drawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                Color.argb(214, 0, 0, 0),
                Color.argb(122, 0, 0, 0),
                Color.argb(0, 0, 0, 0),
                Color.argb(122, 0, 0, 0),
                Color.argb(214, 0, 0, 0),
            )
        ).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
        } else {
            AppCompatResources.getDrawable(context, R.drawable.bg_seek_bar_gradient)
        }
        binding.topDivider.background = drawable
    }

    private val eventListener = Dispatcher.EventListener { event: Event ->
        when (event.code()) {
            1003 -> {
                // For this code the bar is refreshed only if the event's owning player reports
                // that it is prepared.
                if (event.owner(Player::class.java).isPrepared()) {
                    refreshProgress()
                }
            }
            2004, 2008 -> refreshProgress()
            3004 -> refreshProgress()
            // Resets the bar only when no player is attached: updateProgress(0, 0, 0) gives max 1,
            // progress 0 and secondary progress 0. With a player present, nothing happens.
            10002 -> getPlayer() ?: run {
                updateProgress(0, 0, 0)
            }
            3009 -> {
                // Passing -1 for position and duration leaves them unchanged, so only the buffered
                // progress moves.
                updateProgress(-1, -1, event.cast(InfoBufferingUpdate::class.java).percent)
            }
            3012 -> {
                event.cast(InfoProgressUpdate::class.java).also {
                    // Passing -1 as the buffer percent leaves the secondary progress unchanged.
                    updateProgress(it.currentPosition, it.duration, -1)
                }
            }
            20001 -> getPlayer()?.let {
                refreshProgress()
            }
        }
    }

    /**
     * Reads position, duration and buffer directly from the player, and only when it is in a
     * playback state.
     */
    private fun refreshProgress() = getController()?.getPlayer()?.let { player ->
        if (player.isInPlaybackState()) {
            updateProgress(player.getCurrentPosition(), player.getDuration(), player.getBufferedPercentage())
        }
    }

    private fun updateProgress(currentPosition: Long, duration: Long, bufPercent: Int) {
        // Negative values mean "unchanged". The duration is stored even when the view is not
        // inflated, so the label still gets a total later.
        if (duration >= 0) {
            this.duration = duration
        }
        val seekBar = binding?.volumeSeekBar ?: return
        if (duration >= 0) {
            // coerceAtLeast(1) keeps max positive when the duration is zero.
            seekBar.max = duration.toInt().coerceAtLeast(1)
        }
        if (!seeking && currentPosition >= 0) {
            seekBar.progress = currentPosition.toInt()
        }
        if (bufPercent >= 0) {
            // Example: with max 120000 and bufPercent 25, the secondary progress is 30000.
            // coerceIn keeps percentages above 100 within max.
            val buf = seekBar.max * bufPercent / 100
            seekBar.secondaryProgress = buf.coerceIn(0, seekBar.max)
        }
    }

    private fun updateTimeText(currentPosition: Long) {
        val currentTimeStr = formatTime(currentPositionTime = currentPosition)
        // Without a positive duration, the total reads "0:00".
        val totalTimeStr = if (duration > 0) formatTime(duration) else "0:00"
        val text = SpannableString("$currentTimeStr / $totalTimeStr").apply {
            // The current time is drawn in white, and " / total" is drawn at alpha 180.
            setSpan(ForegroundColorSpan(Color.WHITE), 0, currentTimeStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(Color.argb(180, 255, 255, 255)),
                currentTimeStr.length,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        this.binding?.timeText?.text = text
    }

    /**
     * Example: 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as "2:05". Minutes never
     * roll into hours, so 3,700,000 ms shows as "61:40".
     */
    private fun formatTime(currentPositionTime: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(currentPositionTime)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(currentPositionTime) -
                TimeUnit.MINUTES.toSeconds(minutes)
        return String.format("%d:%02d", minutes, seconds)
    }

    private fun animateHeight(start: Int, end: Int) {
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener {
            // Once binding is null the animation cancels itself instead of touching layout params.
            if (!isBound) {
                animator.cancel()
                return@addUpdateListener
            }
            val newHeight = it.animatedValue as Int
            val layoutParams = binding?.volumeSeekBar?.layoutParams
            layoutParams?.height = newHeight
            binding?.volumeSeekBar?.layoutParams = layoutParams
        }
        // Both the grow and the shrink animation last 200 ms.
        animator.duration = 200
        animator.start()
    }
}
