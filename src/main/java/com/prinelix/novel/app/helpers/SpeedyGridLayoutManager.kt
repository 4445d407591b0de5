package com.prinelix.novel.app.helpers

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SmoothScroller

/**
 * A grid layout manager whose smooth scrolls are timed as a fixed factor divided by the screen's
 * densityDpi. Each smoothScrollToPosition call builds a new GridSmoothScroller, sets its target
 * and starts it. The only constructor is protected and passes a null context and a span count of
 * zero to GridLayoutManager.
 */
class SpeedyGridLayoutManager protected constructor() : GridLayoutManager(
    null,
    0
) {

    class GridSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return super.computeScrollVectorForPosition(targetPosition)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel. Example: 2000 / 440 dpi ≈ 4.5 ms, so a 1000-pixel scroll
            // takes about 4.5 s.
            return SCROLL_SPEED_FACTOR / displayMetrics.densityDpi
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int
    ) {
        // The RecyclerView must not be null here; the !! throws if it is.
        val smoothScroller: SmoothScroller =
            GridSmoothScroller(recyclerView!!.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    companion object {
        private const val SCROLL_SPEED_FACTOR = 2000f
    }
}
