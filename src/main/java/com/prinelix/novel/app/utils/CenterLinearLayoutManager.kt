/*
 * Lays out a RecyclerView list, and in horizontal mode pads the list so the first item can sit
 * centred and shrinks items as they move away from the middle. The RecyclerView reference is
 * captured when the manager is attached to a window, and that must happen before any measuring,
 * because the padding is written straight onto that view. On the first layout, item 0 is measured
 * up front so the padding is in place before the base class places children. Each horizontal
 * scroll then rescales every attached child by its distance from the centre.
 */
package com.prinelix.novel.app.utils

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class CenterLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    /**
     * Half of this fraction is removed at the far edge, so items shrink to a scale of at most 0.8.
     */
    private val edgeScale = 0.4f
    /**
     * Distance from the centre, as a fraction of half the width, beyond which the scale stops
     * shrinking.
     */
    private val scaleDistanceFactor = 0.6f
    private lateinit var recyclerView: RecyclerView

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        val p = child.layoutParams as RecyclerView.LayoutParams
        val position = p.absoluteAdapterPosition
        super.measureChildWithMargins(child, widthUsed, heightUsed)

        // Only item 0 in horizontal mode sets padding. Half the free width (1080 wide, child 400
        // gives 340), passed through coerceAtLeast(0), becomes both the start and the end padding.
        if (position == 0 && orientation == HORIZONTAL) {
            val padding = ((width - child.measuredWidth) / 2).coerceAtLeast(0)
            // Both branches end with the same start and end padding; only the order of the two
            // calls differs.
            if (!reverseLayout) {
                if (position == 0) {
                    recyclerView.setPaddingRelative(
                        padding,
                        recyclerView.paddingTop,
                        recyclerView.paddingEnd,
                        recyclerView.paddingBottom
                    )
                    recyclerView.setPaddingRelative(
                        recyclerView.paddingStart,
                        recyclerView.paddingTop,
                        padding,
                        recyclerView.paddingBottom
                    )
                }
            } else if (position == 0) {
                recyclerView.setPaddingRelative(
                    recyclerView.paddingStart,
                    recyclerView.paddingTop,
                    padding,
                    recyclerView.paddingBottom
                )
                recyclerView.setPaddingRelative(
                    padding,
                    recyclerView.paddingTop,
                    recyclerView.paddingEnd,
                    recyclerView.paddingBottom
                )
            }
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerView = view
        super.onAttachedToWindow(view)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Runs only when nothing is laid out yet and the adapter has items: item 0 is fetched and
        // measured to trigger the padding above, then handed back to the recycler so the base
        // layout can reuse it.
        if (childCount == 0 && state.itemCount > 0) {
            val firstChild = recycler.getViewForPosition(0)
            measureChildWithMargins(firstChild, 0, 0)
            recycler.recycleView(firstChild)
        }

        super.onLayoutChildren(recycler, state)
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // Vertical lists never scroll horizontally, and returning 0 reports no movement.
        if (orientation != HORIZONTAL) {
            return 0
        }

        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        val mid = width / 2f
        val d0 = 0f
        // Example: width 1080 gives mid 540 and d1 324; a child centred at 378 is 162 away, so
        // scale = 1 + (0.8 − 1) × 162 / 324 = 0.9, and any child 324 or more away stays at 0.8.
        val d1 = scaleDistanceFactor * mid
        val s0 = 1f
        val s1 = 1f - edgeScale / 2
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            val childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            val d = d1.coerceAtMost(abs(mid - childMid))

            // Map distance to scale from [d0, d1] to [s0, s1]
            val scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0)
            child.scaleX = scale
            child.scaleY = scale
        }
        // Returns the distance the base class actually scrolled, which may be less than dx.
        return scrolled
    }
}
