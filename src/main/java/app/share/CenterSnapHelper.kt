/*
 * Snaps a horizontal RecyclerView so that the child whose decorated start lies nearest the start
 * edge after padding lines up with that edge. findSnapView picks that child, and
 * calculateDistanceToFinalSnap gives the x offset to it; the y offset is always 0. Flings are
 * measured with an android Scroller capped at twice the visible width. Animated snaps run through
 * CenterSmoothScroller, which asks this class for the same distance. attachToRecyclerView must run
 * first, since it supplies the context and Scroller that the other methods read.
 */
package app.share

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CenterSnapHelper : LinearSnapHelper() {
    private var scroller: Scroller? = null
    private var context: Context? = null
    /**
     * Set on the first fling that finds horizontalHelper created, then kept; while the measured
     * width is 0 it stays 0 and is computed again on the next fling.
     */
    private var cachedFlingLimit = 0
    companion object{
        const val maxVisibleItems = 8
    }

    private var horizontalHelper: OrientationHelper? = null

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager, targetView: View
    ): IntArray {
        val distances = IntArray(2)
        val helper = getHorizontalHelper(layoutManager)
        // Positive when the child's start lies past the start edge, so scrolling by it brings the
        // child onto the edge; index 1 stays 0.
        distances[0] = distanceToStart(targetView, helper)
        return distances
    }

    private class CenterSmoothScroller(
        context: Context,
        private val snapHelper: CenterSnapHelper,
        private val layoutManager: RecyclerView.LayoutManager
    ) : LinearSmoothScroller(context) {

        override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
            val distanceToSnap = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView)
            val dx = distanceToSnap[0]
            val dy = distanceToSnap[1]

            // Traced at 480 dpi, the speed below is 0.125 ms per pixel, so an 800 px snap takes
            // 100 ms of linear scrolling. calculateTimeForDeceleration stretches that to about 298
            // ms.
            val time = calculateTimeForDeceleration(abs(dx))
            // Keep the duration between 1 and 1000 ms
            val duration = max(1, min(1000, time))
            action.update(dx, dy, duration, mDecelerateInterpolator)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            val desiredSpeed = 60f
            // Gives milliseconds per pixel, which fall as density rises, so the physical speed
            // stays at one inch per 60 ms on any screen.
            return desiredSpeed / displayMetrics.densityDpi
        }
    }

    private fun findClosestChild(layoutManager: RecyclerView.LayoutManager?, helper: OrientationHelper): View? {
        if (layoutManager == null) return null

        val childCount = layoutManager.childCount
        if (childCount == 0) return null

        var closestView: View? = null
        var closestDistance = Int.MAX_VALUE

        // Despite its name this is the start edge after padding, so children are ranked by how far
        // their start is from that edge, not by their centers.
        val center = helper.startAfterPadding

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childStart = helper.getDecoratedStart(child)
            val distance = abs(childStart - center)

            // Strict less-than keeps the earlier child in layout order when two children are
            // equally close.
            if (distance < closestDistance) {
                closestDistance = distance
                closestView = child
            }
        }

        return closestView
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager?): OrientationHelper {
        // Created from the first layout manager seen and reused for every later call.
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {

        if (recyclerView != null) {
            context = recyclerView.context
            // Made before super.attachToRecyclerView, so the Scroller and context are ready once
            // the snap listeners are in place. A null view clears both, after which flings measure
            // 0 and createScroller returns null for vector-providing layout managers.
            scroller = Scroller(context, DecelerateInterpolator())
        } else {
            scroller = null
            context = null
        }

        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        val outDist = IntArray(2)
        // Returns {0, 0} until findSnapView or calculateDistanceToFinalSnap has created the
        // helper.
        val helper = horizontalHelper ?: return outDist

        if (cachedFlingLimit == 0) {
           // For example, a 1080 px wide list with 40 px padding on each side gives 1040 - 40 =
           // 1000, so the limit is 2000 and a fling travels at most 2000 px either way.
           cachedFlingLimit = (helper.endAfterPadding - helper.startAfterPadding) * 2
        }
        val maxFling = cachedFlingLimit

        // Starting at 0 makes finalX the fling distance itself, and y bounds of 0 force finalY to
        // 0.
        scroller?.fling(0, 0, velocityX, velocityY, -maxFling, maxFling, 0, 0)
        outDist[0] = scroller?.finalX ?: 0
        outDist[1] = scroller?.finalY ?: 0

        return outDist
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Layout managers that can't give a scroll vector keep the base class scroller.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return super.createScroller(layoutManager)
        }

        return context?.let {
            CenterSmoothScroller(
                it,
                this,
                layoutManager
            )
        }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        return findClosestChild(layoutManager, getHorizontalHelper(layoutManager))
    }
}
