/*
 * Draws the whole button in onDraw each time: a white circle with the largest diameter that fits
 * the view, centred, with a black icon chosen by the playing flag. setPlaying and setPaused flip
 * that flag and call invalidate, so the next draw shows the other icon.
 */
package com.prinelix.novel.app.mobile.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * Round play/pause button: a play triangle while paused, two pause bars while playing.
 */
open class PlayPauseViewModern(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    /**
     * One Path is reused on every draw; reset() at each paused draw clears the previous triangle.
     */
    private val path = Path()
    private var playing = false

    fun isPlaying(): Boolean = playing

    fun setPlaying() {
        playing = true
        invalidate()
    }

    fun setPaused() {
        playing = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width, height).toFloat()
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawCircle(cx, cy, size / 2f, circlePaint)
        // s is a quarter of the smaller side, so the icon stays inside the middle half. On a 100
        // px square, s = 25, the bars span y 25 to 75, and the left bar spans x 30 to 43.75.
        val s = size / 4f
        if (playing) {
            canvas.drawRect(cx - s * 0.8f, cy - s, cx - s * 0.25f, cy + s, iconPaint)
            canvas.drawRect(cx + s * 0.25f, cy - s, cx + s * 0.8f, cy + s, iconPaint)
        } else {
            path.reset()
            // The triangle's tip sits at (cx + s, cy). On the 100 px square its x runs from 35 to
            // 75.
            path.moveTo(cx - s * 0.6f, cy - s)
            path.lineTo(cx + s, cy)
            path.lineTo(cx - s * 0.6f, cy + s)
            path.close()
            canvas.drawPath(path, iconPaint)
        }
    }
}
