/*
 * Fills the drawable's bounds with an elliptical radial gradient from startColor at the center to
 * endColor at the edge. The shader is built once in init and reused by every draw.
 */
package app.ui2

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable

class RadialGlowDrawable(
    private val centerX: Float,
    private val centerY: Float,
    private val radiusX: Float,
    private val radiusY: Float,
    private val startColor: Int,
    private val endColor: Int
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // With CLAMP, endColor is repeated past the radius, so the parts of the bounds outside the
        // ellipse are painted in endColor.
        val shader = RadialGradient(
            centerX,
            centerY,
            radiusX,
            intArrayOf(startColor, endColor),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )

        // stretch the circular gradient vertically into an ellipse around the center
        val matrix = Matrix().apply {
            postTranslate(-centerX, -centerY)
            // Scales y by radiusY / radiusX, e.g. 100 and 50 give 0.5, so the glow is 200 wide and
            // 100 tall around a fixed center.
            postScale(1f, radiusY / radiusX)
            postTranslate(centerX, centerY)
        }

        shader.setLocalMatrix(matrix)
        paint.shader = shader
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = (radiusX * 2).toInt()

    override fun getIntrinsicHeight(): Int = (radiusY * 2).toInt()
}
