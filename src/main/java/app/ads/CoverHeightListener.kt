/*
 * Resizes the player's cover image once a layout pass has run, then unregisters itself so later
 * passes leave the height alone.
 */
package app.ads

import android.view.ViewTreeObserver
import app.databinding.PlayerControlsBinding4
import app.share.dpToPixelsInt

/**
 * Sets the cover height once, on the first layout pass, from current scaled by scale.
 */
class CoverHeightListener(
    private val scale: Float?,
    private val current: Int?,
    private val binding: PlayerControlsBinding4
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val localScale = scale
        val localCurrent = current
        if (localScale != null && localCurrent != null) {
            binding.coverImage.run {
                layoutParams = layoutParams.apply {
                    // The product is truncated before conversion: current 201 with scale 0.5 gives
                    // 100, which then goes through dpToPixelsInt.
                    height = (localCurrent * localScale).toInt().dpToPixelsInt()
                }
            }
        }
        // Runs whether or not the height was set, so a null scale or current still ends the
        // listener.
        binding.coverImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
