/*
 * Glide request listener that shows a loaded bitmap in the given ImageView with rounded corners,
 * and hides that view when the load fails.
 */
package com.prinelix.novel.app.mobile.adapters

import android.graphics.Bitmap
import android.widget.ImageView
import app.share.roundCorners
import app.share.setGone
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BitmapLoadListener(private val imageView: ImageView) : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        imageView.setImageBitmap(resource.roundCorners(4f))
        // Returning false from either callback lets Glide still pass the result on to the
        // request's target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        imageView.setGone()
        return false
    }
}
