/*
 * A LinearLayoutManager that rescales every attached child after each scroll step by how far the
 * child's centre lies from the list's centre. Both scroll overrides use the same formula along
 * their own axis and return 0 when the orientation does not match. For example, with width 1000,
 * focusRatio 0.5 and scaleReduction 0.2, mid is 500 and d0 is 250. A child centred at 400 gets
 * scale 1 - 0.2*100/250 = 0.92, and one centred at 100 is capped at 250 and gets 0.8.
 */
package com.prinelix.novel.app.helpers

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.absoluteValue
import kotlin.math.min

@StabilityInferred(parameters = 0)
class CenterFocussedLinearLayoutManager protected constructor(): LinearLayoutManager(null){
    /**
     * Largest fraction a child shrinks by; children at distance d0 or more get scale 1 -
     * scaleReduction.
     */
    private var scaleReduction = 0f
    /**
     * Fraction of half the list's extent over which the scale ramps down.
     */
    private var focusRatio = 0f
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (orientation == HORIZONTAL) {
            // The base class moves and recycles views first, so the scaling below reads
            // post-scroll positions.
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            val mid = width / 2.0f
            val d0 = focusRatio * mid
            // Looping through the child views
            for (i in 0 until childCount) {
                // A null child slot is skipped rather than scaled.
                val child = getChildAt(i) ?: continue
                val childMid = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.0f
                // Capping at d0 keeps the scale from falling below 1 - scaleReduction.
                val d: Float = min(d0, (mid - childMid).absoluteValue) - 0f
                // Shrink linearly with the distance from the centre, up to scaleReduction
                val scale = if (d0 == 0f) 1 - scaleReduction else 1 + ((1 - scaleReduction) - 1) * (d - 0f) / (d0 - 0f)
                child.scaleX = scale
                child.scaleY = scale
            }
            return scrolled
        } else return 0
    }

    /**
     * Vertical counterpart of the method above, using top and bottom edges and height.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (orientation == VERTICAL) {
            val scrolled = super.scrollVerticallyBy(dy, recycler, state)
            val mid = height / 2.0f
            val d0 = focusRatio * mid
            // Looping through the child views
            for (i in 0 until childCount) {
                val child = getChildAt(i) ?: continue
                val childMid = (getDecoratedBottom(child) + getDecoratedTop(child)) / 2.0f
                val d: Float = min(d0, (mid - childMid).absoluteValue) - 0f
                // Shrink linearly with the distance from the centre, up to scaleReduction
                val scale = if (d0 == 0f) 1 - scaleReduction else 1 + ((1 - scaleReduction) - 1) * (d - 0f) / (d0 - 0f)
                child.scaleX = scale
                child.scaleY = scale
            }
            return scrolled
        } else return 0
    }
}
