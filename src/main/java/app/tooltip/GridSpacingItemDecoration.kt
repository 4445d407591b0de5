/*
 * Sets per-item offsets, taken from a dimension resource, for a GridLayoutManager or a
 * LinearLayoutManager; any other layout manager keeps the base class offsets. In a vertical grid,
 * each item gets a full left gap and the last column also a right gap, rows are separated by two
 * half gaps, and includeTop and includeBottom control the outer rows. In a linear list, spacing
 * follows each item along the scroll axis; the first item gets leading space only with includeTop,
 * and the last gets trailing space only with includeBottom.
 */
package app.tooltip

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds uniform spacing to grid, horizontal, or vertical layouts.
 */
class GridSpacingItemDecoration(
    private val spacingResId: Int,
    private val includeTop: Boolean = false,
    private val includeBottom: Boolean = false,
    private val includeSides: Boolean = false,
    private val spanCount: Int = 1
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Resolved on every call and rounded down to whole pixels.
        val spacing = parent.context.resources.getDimensionPixelOffset(spacingResId)
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        val layoutManager = parent.layoutManager

        when (layoutManager) {
            is GridLayoutManager -> {
                val lp = view.layoutParams as GridLayoutManager.LayoutParams
                // spanIndex starts at 0, so with 3 spans only index 2 gives (2 + 1) % 3 == 0.
                val isLastColumn = (lp.spanIndex + 1) % layoutManager.spanCount == 0
                // With 10 items and 3 spans, only position 9 counts as the last row. This assumes
                // one span per item.
                val isLastRow = position >= itemCount - (itemCount % layoutManager.spanCount).let { if (it == 0) layoutManager.spanCount else it }
                // Integer halving: spacing 15 gives 7 per side, so rows end up 14 apart.
                val halfSpacing = spacing / 2

                when (layoutManager.orientation) {
                    RecyclerView.HORIZONTAL -> {
                        outRect.top = if (lp.spanIndex == 0) 0 else halfSpacing
                        outRect.bottom = if (isLastColumn) 0 else halfSpacing
                        // The first column here is judged by the constructor's spanCount argument,
                        // which defaults to 1.
                        outRect.left = if (position < spanCount && includeTop) spacing else 0
                        outRect.right = spacing
                    }

                    RecyclerView.VERTICAL -> {
                        outRect.left = spacing
                        outRect.right = if (isLastColumn) spacing else 0
                        // Positions below the span count form the first row.
                        outRect.top = if (position < layoutManager.spanCount && !includeTop) 0 else halfSpacing
                        outRect.bottom = if (isLastRow && !includeBottom) 0 else halfSpacing
                    }
                }
            }

            is LinearLayoutManager -> {
                val isFirst = position == 0
                val isLast = position == itemCount - 1
                val isVertical = layoutManager.orientation == RecyclerView.VERTICAL

                // Keeping outRect's value leaves that side as the base call set it.
                outRect.top = if (isFirst && includeTop && isVertical) spacing else outRect.top
                outRect.right = if ((isLast && !includeBottom) || isVertical) outRect.right else spacing
                outRect.bottom = if ((isLast && !includeBottom) || !isVertical) outRect.bottom else spacing
                outRect.left = if (isFirst && includeTop && !isVertical) spacing else outRect.left

                // For vertical lists this replaces the left and right values chosen above.
                if (isVertical && includeSides) {
                    outRect.left = spacing
                    outRect.right = spacing
                }
            }
        }
    }
}
