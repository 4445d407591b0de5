/*
 * Draws a text span over a rounded rectangle, with both colors given as strings and parsed by
 * UiUtils.parseColorOrBlack on every draw. getSize reserves the text width plus padding on each
 * side, and draw fills that same width before drawing the text inset by the padding.
 */
package app.tooltip

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import app.dialogs.UiUtils

// Custom Span for rounded background
class RoundedBackgroundSpan(
    private val backgroundColor: String,
    private val textColor: String,
    private val padding: Float = 16f,
    private val verticalPadding: Float = 1f,
    private val cornerRadius: Float = 30f
) :
    ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val text = text.subSequence(start, end).toString()
        val width = paint.measureText(text)
        val textHeight = paint.descent() - paint.ascent()

        // Draw rounded rectangle background
        val rect = RectF(
            x,
            y + paint.ascent() - verticalPadding,
            x + width + 2 * padding,
            y + paint.descent() + verticalPadding
        )
        val color = paint.color
        paint.color = UiUtils.parseColorOrBlack(backgroundColor)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        // Draw text
        paint.color = UiUtils.parseColorOrBlack(textColor)
        canvas.drawText(text, x + padding, y.toFloat(), paint)
        // Restores the shared Paint's color so text drawn after the span keeps its own color.
        paint.color = color
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // fm is not changed, so line height comes from the font and not from verticalPadding; a
        // 100 px word with padding 16 reserves 132 px.
        return (paint.measureText(text, start, end) + 2 * padding).toInt()
    }
}
