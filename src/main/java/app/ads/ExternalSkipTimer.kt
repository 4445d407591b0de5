/*
 * Counts down the external skip timer in one-second ticks, passing the seconds and percent left to
 * the view holder, and hides the timer container with an empty progress bar when time runs out.
 */
package app.ads

import android.os.CountDownTimer
import app.databinding.PlayerControlsBinding3
import app.share.setGone

class ExternalSkipTimer(
    private val ieHideSkip: Long,
    private val h: InstreamAdViewHolder,
    private val b: PlayerControlsBinding3
) : CountDownTimer(ieHideSkip, 1000) {
    override fun onFinish() {
        b.progressBar.progress = 0
        b.externalSkipTimerContainer.setGone()
    }

    override fun onTick(millisUntilFinished: Long) {

        // With ieHideSkip 5000 and 3200 ms left, the ratio is 0.64 and percent is 64, while sec is
        // 3 + 1 = 4, so the shown seconds round up.
        val red = millisUntilFinished / ieHideSkip.toFloat()
        val percent = (red * 100).toInt()

        val sec = ((millisUntilFinished / 1000) + 1).toInt()

        h.onExternalSkipTick(sec, percent)
    }
}
