package app.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey

object GlideImageUtils {

// Function to apply grayscale effect to the ImageView
private fun applyGrayscale(view: ImageView) {
    val colorMatrix = ColorMatrix()
    colorMatrix.setSaturation(0f)  // Set saturation to 0 for grayscale
    val filter = ColorMatrixColorFilter(colorMatrix)
    view.colorFilter = filter
}

/* =================
Function to check whether the context can still be used
==================*/

fun isContextValid(context: Context?): Boolean {
    // A null context, or an Activity that is finishing or destroyed, stops the load before
    // Glide.with is reached.
    return when {
        context == null -> false
        context is Activity -> !context.isDestroyed && !context.isFinishing
        else -> true // If the context isn't an Activity, assume it's valid
    }
}

/**
 * A null imageUri with a placeholder still loads. Glide treats a null model as a failure, and the
 * error drawable is the placeholder.
 */
fun loadImage(
    view: ImageView,
    imageUri: Any?,
    placeholder: Any? = null,
    isCircular: Boolean = false,
    cornerRadius: Int = 0,
    grayscale: Boolean = false,
    signatureKey: Any? = null,
    isCenterCrop: Boolean = false,
    overrideSize: Int? = null
) {
    // Check if the context is valid before loading the image
    if (!isContextValid(view.context)) return

    // If no image URI and no placeholder, return early
    if (imageUri == null && placeholder == null) return

    // If imageUri is set but isn't a String, Uri, Drawable, Int or Bitmap, return early
    if (imageUri != null && imageUri !is String && imageUri !is Uri && imageUri !is Drawable && imageUri !is Int && imageUri !is Bitmap) return

    // Start building the Glide request with the provided imageUri
    var requestBuilder = Glide.with(view).load(imageUri)

    // If a signature key is provided, use it for cache invalidation
    signatureKey?.let {
        // A new signatureKey makes Glide cache the same imageUri as a separate entry.
        requestBuilder = requestBuilder.signature(ObjectKey(it))
    }

    // If a custom size is provided, override the image dimensions
    overrideSize?.let {
        // A single value sets both width and height.
        requestBuilder = requestBuilder.override(it)
    }

    // Handle placeholder (if provided, used for error and placeholder)
    placeholder?.let {
        if (it is Int) {
            requestBuilder = requestBuilder.placeholder(it).error(it) // Use as both placeholder and error image
        } else if (it is Drawable) {
            requestBuilder = requestBuilder.placeholder(it).error(it)
        }
    }

    // Apply circular cropping if needed
    if (isCircular) {
        requestBuilder = requestBuilder.circleCrop()
    }

    // Apply the transformations if cornerRadius is greater than 0
    if (cornerRadius > 0) {
        // cornerRadius is taken in dp and converted before the transform. isCenterCrop only
        // selects which transformation precedes the rounding.
        requestBuilder = if (isCenterCrop) {
            requestBuilder.transform(
                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                com.bumptech.glide.load.resource.bitmap.RoundedCorners(dpToPixelsInt(cornerRadius))
            )
        } else {
            requestBuilder.transform(
                com.bumptech.glide.load.resource.bitmap.FitCenter(),
                com.bumptech.glide.load.resource.bitmap.RoundedCorners(dpToPixelsInt(cornerRadius))
            )
        }
    }

    // Load the image into the view
    requestBuilder.into(view)

    // Apply grayscale effect if required
    if (grayscale) {
        // The filter is set on the view, not the request, so it also covers the placeholder and
        // persists. The else branch resets it for reused views.
        applyGrayscale(view)
    } else {
        // Clear any grayscale effect if previously applied
        view.clearColorFilter()
    }
}


// Extension function to load a URL directly into an ImageView
fun ImageView.loadUrl(url: String?) {
    url?.let {
        // A null url leaves the view showing whatever it had. There is no context check here,
        // unlike loadImage.
        Glide.with(context).load(it).into(this)
    }
}
}
