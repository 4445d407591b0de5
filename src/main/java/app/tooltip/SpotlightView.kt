/*
 * Draws a full-view dim layer with one circular cut-out and redraws whenever the hole moves.
 */
package app.tooltip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View

/**
 * Dims everything behind a highlighted tooltip except a round hole at holePosition.
 */
class SpotlightView(context: Context) : View(context) {

    var holePosition: HolePosition? = null
        set(value) {
            field = value
            invalidate()
        }

    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xB3000000.toInt() }
    /**
     * Even-odd fill leaves the area inside both the rectangle and the circle unpainted, which
     * makes the hole.
     */
    private val path = Path().apply { fillType = Path.FillType.EVEN_ODD }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is reused, so it is cleared before each draw; with no hole, the whole view is
        // dimmed.
        path.reset()
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        holePosition?.let { path.addCircle(it.x, it.y, it.holeSize, Path.Direction.CW) }
        canvas.drawPath(path, dimPaint)
    }
}
