/*
 * Shows a tooltip popup once, after the list item at position has stayed visible for showDelay ms
 * during scrolling, and hides it after hideDelay ms. A scroll listener added at construction
 * drives everything: dragging dismisses the popup, and each settle or scroll event re-runs the
 * visibility check, which restarts or cancels the pending show on the main-thread handler.
 * tooltipState.isTooltipShown is set when the show runs, which stops further attempts. The popup
 * is placed on anchorView, which can differ from the view found at position.
 */
package app.share

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.models.TooltipData
import com.prinelix.novel.app.models.TooltipState
import com.prinelix.novel.app.shared.CommonLib
import android.content.Context
import android.widget.PopupWindow
import android.widget.TextView

class TooltipController(
    private val recyclerView: RecyclerView,
    var position: Int?,
    val tooltipData: TooltipData,
    private val tooltipState: TooltipState,
    var anchorView: View?,
    private val showDelay: Long = 500,
    private val hideDelay: Long = 5000
) {

    private val handler = Handler(Looper.getMainLooper())
    private var popup: TooltipPopup? = null
    private var dismissRunnable: Runnable? = null
    private var showRunnable: Runnable? = null

    init {
        attachScrollListener()
    }

    private fun isViewVisible(view: View?): Boolean {
        if (view == null) return false
        val rect = Rect()
        // True when any part of the view is on screen.
        return view.getGlobalVisibleRect(rect)
    }

    private fun attachScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        dismiss()
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        tryShowTooltip()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                tryShowTooltip()
            }
        })
    }

    private fun tryShowTooltip() {
        if (!tooltipState.isTooltipShown && !position.isNull()) {
            val lm = recyclerView.layoutManager
            if (lm != null) {
                // findViewByPosition gives null for positions that are not laid out, and the
                // visibility check treats that as hidden.
                val anchor = lm.findViewByPosition(position!!)
                if (isViewVisible(anchor)) {
                    scheduleShow()
                } else {
                    cancelShowTimer()
                }
            }
        }
    }

    private fun scheduleShow() {
        // Cancelling first makes every call restart the delay, so the show fires showDelay ms
        // after the last scroll event that saw the item.
        cancelShowTimer()
        showRunnable = Runnable {
            showPopup()
            // Set even when showPopup shows nothing, so the controller stops trying after the
            // first run.
            tooltipState.isTooltipShown = true
        }
        handler.postDelayed(showRunnable!!, showDelay)
    }

    private fun cancelShowTimer() {
        showRunnable?.let { handler.removeCallbacks(it) }
        showRunnable = null
    }

    private fun showPopup() {
        if (CommonLib.shouldShowTooltip()) {
            anchorView?.let { anchor ->
                val context = recyclerView.context
                popup = TooltipPopup(context, tooltipData, anchor).apply {
                    show(anchor)
                    // An outside touch that dismisses the popup also clears the auto-hide timer
                    // through dismiss.
                    setOnDismissListener { this@TooltipController.dismiss() }
                }
                dismissRunnable = Runnable { dismiss() }
                handler.postDelayed(dismissRunnable!!, hideDelay)
                CommonLib.onTooltipShown()
            }
        }
    }

    /**
     * Can be called repeatedly; after the first call there is no popup or timer left to clear.
     */
    fun dismiss() {
        popup?.dismiss()
        popup = null
        dismissRunnable?.let { handler.removeCallbacks(it) }
        dismissRunnable = null
    }

    fun updatePosition(newPosition: Int) {
        position = newPosition
        // Checks again at once, so the new item can be scheduled without waiting for a scroll.
        tryShowTooltip()
    }
}

/** The popup that shows a TooltipData's text in its colours below the anchor. */
private class TooltipPopup(context: Context, data: TooltipData, anchor: View) : PopupWindow(context) {
    init {
        contentView = TextView(context).apply {
            text = data.text
            setTextColor(data.textColor)
            setBackgroundColor(data.backgroundColor)
            // These padding values are pixels, not dp.
            setPadding(24, 16, 24, 16)
        }
        width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
    }

    fun show(anchor: View) = showAsDropDown(anchor)
}
