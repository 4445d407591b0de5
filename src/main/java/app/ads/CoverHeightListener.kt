package app.ads

import android.view.ViewTreeObserver
import app.databinding.PlayerControlsBinding4
import app.share.dpToPixelsInt

/**
 * Sets the cover height once, on the first layout pass, from current scaled by cl.
 */
class CoverHeightListener(
    private val cl: Float?,
    private val current: Int?,
    private val b: PlayerControlsBinding4
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val localCl = cl
        val localCurrent = current
        if (localCl != null && localCurrent != null) {
            b.coverImage.run {
                layoutParams = layoutParams.apply {
                    // Product is truncated before the dp conversion, e.g. 200 × 1.5 = 300 dp.
                    height = (localCurrent * localCl).toInt().dpToPixelsInt()
                }
            }
        }
        // Runs even when either value is null, so the listener never fires twice.
        b.coverImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
