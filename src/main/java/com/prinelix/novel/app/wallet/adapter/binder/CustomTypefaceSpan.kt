/*
 * Text span that sets the paint's typeface to a supplied Typeface object rather than choosing a
 * font family by name.
 */
package com.prinelix.novel.app.wallet.adapter.binder

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(newType: Typeface) : TypefaceSpan("") {
    private val typeface: Typeface = newType

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, typeface)
    }

    /**
     * Measuring with the same typeface keeps layout widths in step with the drawn glyphs.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }

    private fun applyTypeface(paint: Paint, typeface: Typeface) {
        paint.setTypeface(typeface)
    }
}
