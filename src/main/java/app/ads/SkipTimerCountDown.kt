/*
 * Drives the skip-button countdown: each one-second tick passes whole seconds (rounded up) and
 * percent left to the view holder, and on finish it empties the progress bar, hides the skip timer
 * and marks it as no longer running.
 */
package app.ads

import android.os.CountDownTimer
import app.share.setGone

class SkipTimerCountDown(
    private val ieHideSkip: Long,
    private val h: InstreamAdViewHolder
) : CountDownTimer(ieHideSkip, 1000) {
    override fun onFinish() {
        h.b.progressBar.progress = 0
        h.b.skipTimerContainer.setGone()
        h.callbacksHandler.setSkipTimerRunning(false)
    }

    override fun onTick(millisUntilFinished: Long) {

        val red = millisUntilFinished / ieHideSkip.toFloat()
        val percent = (red * 100).toInt()

        val sec = ((millisUntilFinished / 1000) + 1).toInt()
        h.onSkipCountdownTick(sec, percent)
    }
}
