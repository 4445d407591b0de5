package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid of spanCount columns: innerSpacing between columns, edgeSpacing outside the
 * first and last column, rowSpacing under every row and topSpacing above the first row.
 */
class GridSpacingItemDecoration2(
    private val spanCount: Int,
    private val innerSpacing: Int,
    private val edgeSpacing: Int,
    private val rowSpacing: Int,
    private val topSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = if (column == 0) edgeSpacing else innerSpacing / 2
        outRect.right = if (column == spanCount - 1) edgeSpacing else innerSpacing / 2
        outRect.top = if (position < spanCount) topSpacing else 0
        outRect.bottom = rowSpacing
    }
}
