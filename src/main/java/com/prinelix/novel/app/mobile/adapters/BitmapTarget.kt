/*
 * Glide target that sets each loaded bitmap on the wrapped ImageView as is, with no corner
 * rounding or other change.
 */
package com.prinelix.novel.app.mobile.adapters

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(private val imageView: ImageView) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        imageView.setImageBitmap(resource)
    }
}
