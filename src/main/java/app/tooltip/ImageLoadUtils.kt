/*
 * Loads images into an ImageView with Glide, adding an optional placeholder, crop, rounded
 * corners, cache signature, size override and grayscale. loadImage first checks, through
 * isContextAlive, that the view exists and its Activity is alive, then builds and starts one
 * request.
 */
package app.tooltip

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import app.share.dpToPixelsInt

object ImageLoadUtils {

private fun applyGrayscale(imageView: ImageView) {
    val matrix = ColorMatrix()
    matrix.setSaturation(0f)
    val filter = ColorMatrixColorFilter(matrix)
    imageView.setColorFilter(filter)
}

fun isContextAlive(context: Context?): Boolean {
    if (context == null) return false

    if (context is Activity) {
        // Glide.with rejects a destroyed Activity, so this check keeps loadImage from reaching it;
        // any other Context counts as alive.
        if (context.isDestroyed || context.isFinishing) return false
    }

    return true
}

fun loadImage(
    imageView: ImageView?,
    imageUrl: Any?,
    placeholderValue: Any? = null,
    circleCrop: Boolean = false,
    cornerRadius: Int = 0,
    isGrayScale: Boolean = false,
    signatureKey: Any? = null,
    alternateCrop: Boolean = false,
    overrideSize: Int? = null,
) {
    if (imageView == null || !isContextAlive(imageView.context)) return

    // Continues only when there is something to show and imageUrl is null or a String, Uri,
    // Drawable, Int or Bitmap; a null imageUrl therefore needs a placeholder.
    if ((imageUrl != null || placeholderValue != null) && (imageUrl == null || imageUrl is String || imageUrl is Uri || imageUrl is Drawable || imageUrl is Int || imageUrl is Bitmap)) {
        var glideRequest = Glide.with(imageView).load(imageUrl)

        if (signatureKey != null) {
            // A new signatureKey changes Glide's cache key, so the same imageUrl is fetched again
            // rather than served from cache.
            glideRequest = glideRequest.signature(ObjectKey(signatureKey))
        }

        overrideSize?.let {
            glideRequest = glideRequest.override(it)
        }

        if (placeholderValue is Int) {
            glideRequest = glideRequest.placeholder(placeholderValue).error(placeholderValue)
        } else if (placeholderValue is Drawable) {
            glideRequest = glideRequest.placeholder(placeholderValue).error(placeholderValue)
        }

        if (circleCrop) {
            glideRequest = glideRequest.circleCrop()
        }

        if (cornerRadius > 0) {
            glideRequest = if (alternateCrop) {
                glideRequest.transform(
                    CenterInside(),
                    RoundedCorners(dpToPixelsInt(cornerRadius))
                )
            } else {
                glideRequest.transform(
                    CenterCrop(),
                    RoundedCorners(dpToPixelsInt(cornerRadius))
                )
            }
        }
        glideRequest.into(imageView)

        if (isGrayScale) {
            // Applied at once, not when the load finishes; the else branch clears it so a reused
            // ImageView keeps no gray from an earlier call.
            applyGrayscale(imageView)
        } else {
            imageView.clearColorFilter()
        }
    }
}
}
