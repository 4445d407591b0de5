/*
 * Lays items out in a grid whose column count follows the measured width. The android:columnWidth
 * attribute is read once at construction, and each onMeasure sets the GridLayoutManager span count
 * from it. Without the attribute the grid keeps one column.
 */
package com.prinelix.novel.app.mobile.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

@StabilityInferred(parameters = 0)
class AutofitRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {
    private var columnWidth = -1
    private var gridLayoutManager: GridLayoutManager? = null
    private fun setupLayout(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val columns = intArrayOf(android.R.attr.columnWidth)
            val arr = context.obtainStyledAttributes(attrs, columns)
            columnWidth = arr.getDimensionPixelSize(0, -1)
            arr.recycle()
        }
        gridLayoutManager = GridLayoutManager(getContext(), 1)
        layoutManager = gridLayoutManager
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)

        if (columnWidth > 0 ) {
            // For example, 1080 px wide with 300 px columns gives 3 spans, and a view narrower
            // than one column still gets 1.
            val spanCount: Int = max(1, measuredWidth / columnWidth)
            gridLayoutManager!!.spanCount = spanCount
        }
    }

    init {
        setupLayout(context, attrs)

    }
}
