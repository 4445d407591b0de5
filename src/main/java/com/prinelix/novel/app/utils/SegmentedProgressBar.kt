/*
 * Draws a horizontal bar split into equal segments and fills the leading ones with the completed
 * colour according to progress. Each segment has its own reusable Path and Paint, built by
 * initSegments from segmentCount. onDraw works out each segment's rectangle from the view width
 * and gap, and drawSegment fills it inside a rounded clip that covers the whole view. Changing the
 * count rebuilds the path and paint lists before redrawing, so onDraw's size check keeps finding
 * enough entries.
 */
package com.prinelix.novel.app.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.tooltip.SegmentCoordinates

@StabilityInferred(parameters = 0)
class SegmentedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var segmentCount: Int = 4
    /**
     * Number of leading segments drawn as completed; a value of 2 colours segments 0 and 1.
     */
    private var progress: Int = 0
    /**
     * Horizontal pixels left empty between neighbouring segments.
     */
    private val segmentGap = 3f
    private val segmentPaths = mutableListOf<Path>()
    private val segmentPaints = mutableListOf<Paint>()

    private var incompleteSegmentColor: Int = Color.DKGRAY
    private var completedSegmentColor: Int = Color.YELLOW
    private var segmentAlpha: Float = 1f

    init {
        initSegments() // Initialize segment paths based on initial segmentCount
    }

    private fun drawSegment(
        canvas: Canvas,
        path: Path,
        paint: Paint,
        segment: SegmentCoordinates,
        color: Int,
        alpha: Float
    ) {
        // Reset the path to avoid overlapping due to reuse
        path.reset()

        // Create the segment's path from its top and bottom edges
        path.moveTo(segment.topLeftX, 0f)
        path.lineTo(segment.topRightX, 0f)
        path.lineTo(segment.bottomRightX, height.toFloat())
        path.lineTo(segment.bottomLeftX, height.toFloat())
        path.close()

        // Set paint color and alpha
        paint.color = color
        // Opacity 1f maps to 255 and 0.5f to 127, because toInt truncates.
        paint.alpha = toAlpha(alpha)

        // Create a rounded path with corner radius
        val cornerRadius = 200f // Adjust the corner radius as needed
        val roundedRectPath = Path().apply {
            // The clip covers the whole canvas with corners of radius 200; each call intersects
            // the canvas clip with the same shape, so the outer ends of the bar come out rounded.
            addRoundRect(
                RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
        }

        // Clip the canvas to the rounded rectangle path
        canvas.clipPath(roundedRectPath)

        // Draw the path on the canvas
        canvas.drawPath(path, paint)
    }

    private fun segmentBounds(
        segment: Int,
        segmentCount: Int,
        width: Float,
        segmentGap: Float
    ): SegmentCoordinates {
        // Example: width 400, 4 segments and gap 3 give (400 − 9) / 4 = 97.75 each, so segment 1
        // spans 100.75 to 198.5. The top and bottom edges share the same x values, so each segment
        // is a rectangle.
        val segmentWidth = (width - (segmentGap * (segmentCount - 1))) / segmentCount
        val topLeftX = segment * (segmentWidth + segmentGap)
        val topRightX = (segment + 1) * segmentWidth + segmentGap * segment
        val bottomLeftX = topLeftX
        val bottomRightX = topRightX
        return SegmentCoordinates(topLeftX, topRightX, bottomLeftX, bottomRightX, segmentWidth)
    }


    private fun toAlpha(opacity: Float) = (opacity * 255).toInt()

    fun initSegments() {
        segmentPaths.clear()
        segmentPaints.clear()
        repeat(segmentCount) {
            segmentPaths.add(Path())
            segmentPaints.add(
                Paint(Paint.ANTI_ALIAS_FLAG)
            )
        }
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()

        // Ensure we have enough paths and paints to draw each segment
        if (segmentCount <= segmentPaths.size && segmentCount <= segmentPaints.size) {
            for (segment in 0 until segmentCount) {
                val path = segmentPaths[segment]
                val paint = segmentPaints[segment]
                val bounds = segmentBounds(segment, segmentCount, width, segmentGap)

                if (segment < progress) {
                    // Draw completed segment
                    drawSegment(canvas, path, paint, bounds, completedSegmentColor, segmentAlpha)
                } else {
                    // Draw incomplete segment
                    drawSegment(canvas, path, paint, bounds, incompleteSegmentColor, segmentAlpha)
                }
            }
        }
    }

    fun setCompletedSegmentColor(color: Int) {
        completedSegmentColor = color
        invalidate()
    }

    /**
     * Rebuilds the paths and paints for the new count, then schedules a redraw.
     */
    fun setSegmentCount(segmentLimit: Int) {
        segmentCount = segmentLimit
        initSegments()
        invalidate()
    }
}
