package com.prinelix.novel.app.mobile.adapters

import android.graphics.Bitmap
import android.widget.ImageView
import app.share.roundCorners
import app.share.setGone
import c2.g_2
import com.bumptech.glide.load.engine.GlideException
import d2.k
import n1.a_2

/**
 * Success shows the bitmap rounded with a 4f radius, and failure hides the view. Both methods
 * return false.
 */
class BitmapLoadListener(private val imageView: ImageView) : g_2<Bitmap> {
    override fun b(
        resource: Bitmap,
        model: Any,
        target: k<Bitmap>?,
        dataSource: a_2,
        isFirstResource: Boolean
    ): Boolean {
        imageView.setImageBitmap(resource.roundCorners(4f))
        return false
    }

    override fun e(
        e: GlideException?,
        model: Any?,
        target: k<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // On failure the view is hidden instead of left blank.
        imageView.setGone()
        return false
    }
}
