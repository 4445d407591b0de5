/*
 * Scales an image to cover the view while keeping its top-left corner fixed, so any overflow is
 * cropped from the right or the bottom. The matrix is recomputed whenever the frame is set and
 * again after layout.
 */
package com.prinelix.novel.app.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TopCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.MATRIX
    }

    private fun updateImageMatrix() {
        val drawable = drawable ?: return
        val matrix = imageMatrix

        val viewWidth: Int = width - paddingLeft - paddingRight
        val viewHeight: Int = height - paddingTop - paddingBottom
        val drawableWidth: Int = drawable.intrinsicWidth
        val drawableHeight: Int = drawable.intrinsicHeight

        // compare the aspect ratios of the drawable and the view
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) { // image is wide
            val scale: Float = viewHeight.toFloat() / drawableHeight.toFloat()
            matrix.setScale(scale, scale)
        } else { // image is taller than wide
            val scale: Float = viewWidth.toFloat() / drawableWidth.toFloat()
            matrix.setScale(scale, scale)
        }
        setImageMatrix(matrix)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateImageMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // Runs before super.setFrame, so width and height still hold the previous size here;
        // onLayout repeats the update with the new size.
        updateImageMatrix()
        return super.setFrame(l, t, r, b)
    }
}
