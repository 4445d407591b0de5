/*
 * A linear layout manager whose smooth scrolls move at a fixed time per pixel, scaled by screen
 * density. It has two constructors: a direct one, and one with the signature RecyclerView uses
 * when a layout manager is named in XML. Each smoothScrollToPosition call creates a new
 * LinearSpeedyScroller, sets its target position and starts it.
 */
package com.prinelix.novel.app.helpers

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SmoothScroller

class SpeedyLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    /**
     * RecyclerView calls this signature reflectively when the layout manager is declared through
     * the layoutManager XML attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    )

    class LinearSpeedyScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return super.computeScrollVectorForPosition(targetPosition)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel. Example: 150 / 480 dpi ≈ 0.31 ms, so a 1000-pixel scroll
            // lasts about 310 ms.
            return SCROLL_SPEED_FACTOR / displayMetrics.densityDpi
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val smoothScroller: SmoothScroller =
            LinearSpeedyScroller(recyclerView.context)
        // The target must be set before startSmoothScroll, because the scroller uses it to find
        // the view to scroll to.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    companion object {
        private const val SCROLL_SPEED_FACTOR = 150f
    }
}
