// Stand-in for romandanylyk's PageIndicatorView (not served here): a row of dots that shows the selected page.
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.rd.animation.type.AnimationType

open class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density
    private var count = 3
    private var selection = 0
    private var radiusPx = 6 * density
    private var selectedColor = Color.parseColor("#ffffff")
    private var unselectedColor = Color.parseColor("#33ffffff")
    private var animationType = AnimationType.NONE

    fun setCount(count: Int) {
        this.count = maxOf(count, 0)
        if (selection >= this.count) selection = maxOf(this.count - 1, 0)
        requestLayout()
        invalidate()
    }

    fun setSelection(position: Int) {
        selection = position.coerceIn(0, maxOf(count - 1, 0))
        invalidate()
    }

    /** The radius of each dot in dp. */
    fun setRadius(radiusDp: Int) {
        radiusPx = radiusDp * density
        requestLayout()
        invalidate()
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        invalidate()
    }

    fun setUnselectedColor(color: Int) {
        unselectedColor = color
        invalidate()
    }

    /**
     * The type is stored but never read, so a new selection simply jumps, unlike the library,
     * which animates the move for types such as WORM.
     */
    fun setAnimationType(type: AnimationType?) {
        animationType = type ?: AnimationType.NONE
    }

    private val spacing get() = radiusPx * 1.5f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (count * 2 * radiusPx + maxOf(count - 1, 0) * spacing + paddingLeft + paddingRight).toInt()
        val height = (2 * radiusPx + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + radiusPx
        for (i in 0 until count) {
            val cx = paddingLeft + radiusPx + i * (2 * radiusPx + spacing)
            paint.color = if (i == selection) selectedColor else unselectedColor
            canvas.drawCircle(cx, cy, radiusPx, paint)
        }
    }
}
