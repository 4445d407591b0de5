/*
 * Draws a stroked two-path shape whose geometry morphs with a progress value, which property
 * animators drive through PROGRESS_PROPERTY; each set redraws the drawable. onBoundsChange derives
 * every length from the bounds, so draw depends on bounds being set first, and with empty bounds
 * all lengths are zero. For 100x100 bounds, progress 0 gives two 10-wide, 30-tall bars 10 apart,
 * and progress 1 gives one 40-wide, 30-tall triangle turned 90 degrees.
 */
package widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Property
import com.prinelix.novel.app.shared.CommonLib

class ArrowDrawable : Drawable {

    /**
     * These lengths are all recomputed in onBoundsChange. progress is meant to run from 0 to 1,
     * since lerp does not clamp it.
     */
    private var gapWidth = 0f
    private var arrowHeight = 0f
    private var startOffset = 0f
    private var width = 0f
    private var height = 0f
    private var progress = 0f
    private var reversed = false
    private val leftPath = Path()
    private val rightPath = Path()
    private val paint: Paint = Paint()
    private val bounds = RectF()

    constructor(context: Context) : super() {
        context.resources

        paint.apply {
            this.isAntiAlias = true
            this.style = Paint.Style.STROKE
            strokeWidth = CommonLib.dpToPx(1f)
            this.color = Color.parseColor("#000000")
        }
    }

    private val progressValue: Float
        get() = progress

    private fun setProgressValue(progress: Float) {
        this.progress = progress
        this.invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        leftPath.rewind()
        rightPath.rewind()
        // When not reversed, the rotation goes from 0 to 90 degrees as progress rises. When
        // reversed, it goes from 180 down to 90, so both modes end at 90.
        val rotationEndValue = if (reversed) 90f else 0f
        val tailLength = lerp(
            startOffset,
            0f,
            progress
        )
        val arrowHeadSize = lerp(
            gapWidth,
            arrowHeight / 1.5f,
            progress
        )
        val arrowShaftHeight = lerp(
            0f,
            arrowHeadSize,
            progress
        )
        // p is the total shape width and k is the left edge of the right path. With 100x100
        // bounds, progress 0 gives p=30 and k=20, and progress 1 gives p=40 and k=20.
        val p = (2 * arrowHeadSize) + tailLength
        val k = tailLength + arrowHeadSize
        // middleBarrier slides the right path's top-right corner from p to k while
        // arrowShaftHeight slides the left path's top-left corner from 0 to arrowHeadSize, so both
        // bars collapse into triangles.
        val middleBarrier = lerp(p, k, progress)
        leftPath.moveTo(0f, 0f)
        leftPath.lineTo(arrowShaftHeight, -arrowHeight)
        leftPath.lineTo(arrowHeadSize, -arrowHeight)
        leftPath.lineTo(arrowHeadSize, 0f)
        leftPath.close()
        rightPath.moveTo(k, 0f)
        rightPath.lineTo(k, -arrowHeight)
        rightPath.lineTo(middleBarrier, -arrowHeight)
        rightPath.lineTo(p, 0f)
        rightPath.close()
        // save and restore keep the translate and rotate steps below from leaking into the
        // caller's canvas.
        canvas.save()
        canvas.translate(
            lerp(
                0f,
                arrowHeight / 8f,
                progress
            ),
            0f
        )
        canvas.rotate(
            lerp(
                rotationEndValue,
                rotationEndValue + 90,
                if (reversed) 1 - progress else progress
            ),
            width / 2f,
            height / 2f
        )
        // The paths span x from 0 to p and y from -arrowHeight to 0, so this offset centres them
        // in the bounds before the rotation above turns them about the centre.
        canvas.translate(width / 2f - p / 2, height / 2f + arrowHeight / 2)
        canvas.drawPath(leftPath, paint)
        canvas.drawPath(rightPath, paint)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * gapWidth and startOffset are a tenth of the width and arrowHeight is 30% of the height, so
     * 100x100 bounds give 10, 10 and 30.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        this.bounds.set(bounds)
        width = this.bounds.width()
        height = this.bounds.height()
        gapWidth = width / 10
        arrowHeight = height * 0.3f
        startOffset = gapWidth
    }

    companion object {
        // exposes progress to property animators
        val PROGRESS_PROPERTY: Property<ArrowDrawable, Float> =
            object : Property<ArrowDrawable, Float>(Float::class.java, "progress") {
                override fun get(arrowDrawable: ArrowDrawable): Float {
                    return arrowDrawable.progressValue
                }

                override fun set(arrowDrawable: ArrowDrawable, progress: Float) {
                    arrowDrawable.setProgressValue(progress)
                }
            }

        /**
         * This is linear interpolation with no clamping, so lerp(10, 20, 0.5) is 15.
         */
        private fun lerp(startValue: Float, endValue: Float, fraction: Float): Float {
            return startValue + fraction * (endValue - startValue)
        }
    }
}
