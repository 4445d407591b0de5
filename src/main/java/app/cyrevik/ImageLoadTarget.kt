/*
 * Glide target that puts the loaded drawable into one ImageView and switches it to FIT_START, so
 * the image keeps its aspect ratio and sits at the top-left.
 */
package app.cyrevik

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageLoadTarget(private val imageView: ImageView) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        this.imageView.setImageDrawable(resource)
        this.imageView.scaleType = ImageView.ScaleType.FIT_START
    }

    override fun onLoadCleared(drawable: Drawable?) {}
}
