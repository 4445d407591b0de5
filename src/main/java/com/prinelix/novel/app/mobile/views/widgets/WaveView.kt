package com.prinelix.novel.app.mobile.views.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R

class WaveView(context: Context, attrs: AttributeSet) :
    View(context, attrs) {
    // List of the amps of the raw wave to be played
    private var amplitudes: List<Float>? = null
    private var width = 0
    private var height = 0

    private var holdingStartBar = false
    private var holdingEndBar = false
    var initialXEnd = 0f
    var finalXEnd = 0f
    var initialXStart = 0f
    var finalXStart = 0f
    //For processing the trim
    private var trimStartX = 0f // Position of start bar
    private var trimEndX = 0f //Position of end bar

    //For moving the playHead with the audio
    private var playHeadX = 0

    //Width of each indiv amplitude bars
    private var barWidth = 2f

    //The two bars placed at the beginning and end of the wave that are used to select the trimming area
    private var startBarX: Float = CommonLib.dpToPx(100f)
    private var endBarX: Float = CommonLib.dpToPx(150f)

    // temporary rect for the canvas to maintain its clipBounds
    private val clipBounds = Rect()

    //Used in drawing the wave with default color
    private val barPaint = Paint().apply {
        color = resources.getColor(R.color.wave_bar)
    }

    //Used to highlight the selected segment
    private val highlightBarPaint = Paint().apply {
        color = resources.getColor(R.color.wave_bar_highlight)
    }

    //Used to draw the playhead (moving line that shows the position of the audio player)
    private val playHeadPaint = Paint().apply {
        color = resources.getColor(R.color.play_head)
        isAntiAlias = true
    }

    //Used to draw the two end bars
    private val startBarPaint = Paint().apply {
        color = resources.getColor(R.color.start_bar)
        isAntiAlias = true
    }
    private val endBarPaint = Paint().apply {
        color = resources.getColor(R.color.end_bar)
        isAntiAlias = true
    }

    // Bitmaps of the two end bars
    private val startBarBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.start_bar)
    private val endBarBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.end_bar)
    private val thumbBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.trim_thumb)

    //Scaled bitmap of the two end bars
    private val scaledStartBar: Bitmap = Bitmap.createScaledBitmap(
        startBarBitmap,
        CommonLib.dpToPx(40f).toInt(),
        CommonLib.dpToPx(150f).toInt(),
        false
    )
    private val scaledEndBar: Bitmap = Bitmap.createScaledBitmap(
        endBarBitmap,
        CommonLib.dpToPx(40f).toInt(),
        CommonLib.dpToPx(150f).toInt(),
        false
    )

    fun setTrimViewListener(trimViewListener: TrimViewListener?) {
    }

    fun setHoldingEndBar(holdingEndBar: Boolean) {
        this.holdingEndBar = holdingEndBar
    }

    fun setHoldingStartBar(holdingStartBar: Boolean) {
        this.holdingStartBar = holdingStartBar
    }

    private fun drawEndBar(canvas: Canvas) {
        println("canvas size inside endbar=  " + canvas.clipBounds)
        canvas.translate(canvas.clipBounds.left.toFloat(), 0f)
        canvas.translate(endBarX, 0f)
        canvas.drawBitmap(scaledEndBar, 0f, 0f, endBarPaint)
    }

    private fun drawPlayHead(canvas: Canvas) {
        canvas.translate(canvas.clipBounds.left.toFloat(), 0f)
        canvas.translate(playHeadX.toFloat(), 0f)
        canvas.drawLine(0f, 0f, 0f, height.toFloat(), playHeadPaint)
    }

    private fun drawStartBar(canvas: Canvas) {
        canvas.translate(canvas.clipBounds.left.toFloat(), 0f)
        canvas.translate(startBarX, 0f)
        canvas.drawBitmap(scaledStartBar, 0f, 0f, startBarPaint)
    }

    fun getEndTrimPosition(): Float {
        // Reported in bar units. It is only refreshed by onDraw, so with trimEndX 300px and bars
        // 2px wide this gives 150.
        return trimEndX / barWidth
    }

    fun getStartTrimPosition(): Float {
        return trimStartX / barWidth
    }

    /**
     * Position of the play head, counted in whole bar widths. Setting it redraws the view.
     */
    var playHeadPosition: Int
        get() = (playHeadX / barWidth).toInt()
        set(time) {
            // Uses the full bar width, cutting the result down to whole pixels. With bars 2.5px
            // wide, position 10 puts the play head at 25px.
            playHeadX = (time * barWidth).toInt()
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        //remove width of the two bars from both sides of the clip bounds
        canvas.getClipBounds(clipBounds)
        // Trims 40dp from each side, the width of the scaled bar bitmaps, so the amplitude bars
        // fill only the inner area. The clip is also narrowed to that area.
        clipBounds.inset(CommonLib.dpToPx(40f).toInt(), 0)
        canvas.clipRect(clipBounds)

        println("left bound is= " + clipBounds.left + " right bound is= " + clipBounds.right)
        if (amplitudes.isNullOrEmpty()) return
        println("amps size= " + amplitudes!!.size)

        //Determine width of each line based on number of points to be visualized
        barWidth =
            (clipBounds.right - clipBounds.left).toFloat() / amplitudes!!.size
        println("LINE WIDTH= $barWidth")

        highlightBarPaint.strokeWidth = barWidth
        barPaint.strokeWidth = barWidth
        playHeadPaint.strokeWidth = 2f
        // The selection starts at the right edge of the 40dp start bar bitmap and ends at the left
        // edge of the end bar.
        trimStartX = startBarX + CommonLib.dpToPx(40f)
        trimEndX = endBarX

        // Integer halving; an odd height rounds down.
        val midY = height / 2
        canvas.translate(clipBounds.left.toFloat(), 0f)
        for (i in amplitudes!!.indices) {
            // Scales an amplitude of 300 to the full view height. The minimum height keeps silent
            // samples visible; amplitude 0 still draws 5dp.
            val lineHeight = amplitudes!![i] * this.height / 300 + MIN_LINE_HEIGHT
            // Compares the bar index with the trim edges in bar units. With trimStartX 140px and
            // bars 2px wide, highlighting begins at index 70.
            if (i >= trimStartX / barWidth && i <= trimEndX / barWidth) {
                canvas.drawLine(
                    0f,
                    midY + lineHeight / 2f,
                    0f,
                    midY - lineHeight / 2f,
                    highlightBarPaint
                )
                canvas.translate(barWidth, 0f)
            } else {
                canvas.drawLine(
                    0f,
                    midY + lineHeight / 2f,
                    0f,
                    midY - lineHeight / 2f,
                    barPaint
                )
                canvas.translate(barWidth, 0f)
            }
        }
        drawPlayHead(canvas)
        drawStartBar(canvas)
        drawEndBar(canvas)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        width = w
        height = h
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val clickX = event.x

        //check which bar is touched; the held bar follows the finger by its move and is let go
        //when the finger lifts
        if ((clickX >= endBarX && clickX <= endBarX + CommonLib.dpToPx(40f)) || holdingEndBar) {
            if (!holdingEndBar) initialXEnd = clickX
            finalXEnd = clickX
            endBarX += finalXEnd - initialXEnd
            initialXEnd = finalXEnd
            holdingEndBar = event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL
            invalidate()
            return true
        }
        // The start bar's touch area lies 35dp to 75dp right of startBarX. While holdingStartBar is
        // set, later touches match it anywhere.
        if ((clickX >= startBarX + CommonLib.dpToPx(35f)
                    && clickX <= startBarX + CommonLib.dpToPx(75f)) || holdingStartBar
        ) {
            if (!holdingStartBar) initialXStart = clickX
            finalXStart = clickX
            startBarX += finalXStart - initialXStart
            initialXStart = finalXStart
            holdingStartBar = event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL
            invalidate()
            return true
        }

        // Returning true claims the gesture, so move and up events keep arriving here.
        return true
    }

    interface TrimViewListener

    companion object {
        /**
         * Converted once and cut down to whole pixels.
         */
        private val MIN_LINE_HEIGHT = CommonLib.dpToPx(5f).toInt()
    }
}
