package app.share

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

/**
 * A utility class for detecting soft keyboard visibility changes.
 */
abstract class KeyboardVisibilityDetector(
    /**
     * The parent view used to listen for layout changes.
     */
    private val parentView: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Flag indicating whether the keyboard is currently shown.
     */
    private var keyboardShown = false

    /**
     * Base dimension in dp used for keyboard visibility threshold.
     */
    private val baseDp = 100

    /**
     * Final threshold in dp used to determine if the keyboard is visible.
     */
    private val keyboardThresholdDp = baseDp + 48

    /**
     * A rectangle used to store the visible display frame.
     */
    private val visibleFrame = Rect()

    /**
     * Called when the visibility of the keyboard changes.
     * Implement this method to respond to keyboard visibility changes.
     */
    abstract fun onKeyboardVisibilityChanged(visible: Boolean)

    /**
     * Called when the layout of the parent view changes.
     * Calculates whether the keyboard is shown based on the visible display frame.
     */
    override fun onGlobalLayout() {
        // Convert the dp threshold to pixels
        val thresholdPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            keyboardThresholdDp.toFloat(),
            parentView.resources.displayMetrics
        ).toInt()

        // Get the visible display frame
        parentView.getWindowVisibleDisplayFrame(visibleFrame)

        // Calculate the difference between the root view height and the visible frame height
        val availableHeight = parentView.rootView.height - (visibleFrame.bottom - visibleFrame.top)
        // The keyboard counts as shown once the hidden height reaches 148 dp (100 + 48). At
        // density 3.0 that is 444 px, so a 2400 px root with a 1900 px visible frame hides 500 px
        // and counts as shown.
        val isShown = availableHeight >= thresholdPx

        // If the keyboard visibility state hasn't changed, do nothing
        if (isShown == keyboardShown) return

        // Update the keyboard visibility state and notify the subclass
        keyboardShown = isShown
        // Called only when the state changes. The flag starts false, so a first layout with the
        // keyboard closed stays silent.
        onKeyboardVisibilityChanged(isShown)
    }
}
