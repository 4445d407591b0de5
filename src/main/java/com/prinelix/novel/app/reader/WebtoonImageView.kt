package com.prinelix.novel.app.reader

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/**
 * A webtoon page image that pans vertically inside its frame when the scaled image is taller than
 * the view: scroll is the current pan from the image's top, scrollRange the largest pan.
 */
class WebtoonImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SubsamplingScaleImageView(context, attrs) {

    val scrollRange: Int
        get() = if (isReady) (sHeight * scale - height).toInt().coerceAtLeast(0) else 0

    val scroll: Int
        get() = center?.let { (it.y * scale - height / 2f).toInt().coerceIn(0, scrollRange) } ?: 0

    /**
     * Pans the image by dy pixels, kept within 0..scrollRange.
     */
    fun scrollImageBy(dy: Int) {
        val center = center ?: return
        val target = (scroll + dy).coerceIn(0, scrollRange)
        setScaleAndCenter(scale, PointF(center.x, (target + height / 2f) / scale))
    }
}
