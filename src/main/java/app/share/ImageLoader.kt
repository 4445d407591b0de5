/*
 * Resolves a Glide request manager from whatever source a caller has, builds one request per call
 * and starts it into an ImageView. Nearly every public method is a preset that forwards to the
 * private into with a chosen size, placeholder, error drawable, circle crop or corner radius. The
 * placeholder-resource overload builds its own request the same way. prefetch and the two build
 * methods take a Context and skip the source checks. In the into path, a missing view or an
 * unusable source ends the call without loading anything.
 */
package app.share

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads images into views with Glide. The source may be a context, an activity, a fragment or a
 * view; the model a URL, a resource id, a Uri or a file. A width and height of 0 keep the view's
 * own size.
 */
object ImageLoader {

    /**
     * Picks the Glide scope by the source's type and returns null when the source cannot be loaded
     * into: a fragment that is not added, or a context that isContextValid rejects. Activity is
     * tested before Context because an activity is also a context. Any other source, null
     * included, falls back to the target view. That retry passes null as its own fallback, so it
     * recurses at most once, and a null view gives null.
     */
    private fun requests(source: Any?, view: View?): RequestManager? = when (source) {
        is Fragment -> if (source.isAdded) Glide.with(source) else null
        is FragmentActivity -> if (GlideImageUtils.isContextValid(source)) Glide.with(source) else null
        is Activity -> if (GlideImageUtils.isContextValid(source)) Glide.with(source) else null
        is View -> if (GlideImageUtils.isContextValid(source.context)) Glide.with(source) else null
        is Context -> if (GlideImageUtils.isContextValid(source)) Glide.with(source) else null
        else -> view?.let { requests(it, null) }
    }

    /**
     * Overrides the target size only when both sides are positive; for example, 200 by 0 keeps the
     * size Glide measures from the view.
     */
    private fun <T : Any> RequestBuilder<T>.sized(width: Int, height: Int): RequestBuilder<T> =
        if (width > 0 && height > 0) override(width, height) else this

    private fun into(
        source: Any?,
        view: ImageView?,
        model: Any?,
        width: Int = 0,
        height: Int = 0,
        placeholder: Drawable? = null,
        error: Drawable? = null,
        circular: Boolean = false,
        cornerRadiusDp: Int = 0
    ) {
        if (view == null) return
        // No request manager means the source is gone or invalid, so the call ends silently and
        // any image already in the view stays.
        var request = requests(source, view)?.load(model)?.sized(width, height) ?: return
        // With no error drawable, the placeholder also serves as the error image, so a failed load
        // keeps showing it.
        if (placeholder != null) request = request.placeholder(placeholder)
        (error ?: placeholder)?.let { request = request.error(it) }
        if (circular) request = request.circleCrop()
        // The radius is given in dp and converted to pixels before it reaches RoundedCorners,
        // which works in pixels.
        if (cornerRadiusDp > 0) request = request.transform(RoundedCorners(cornerRadiusDp.dpToPixelsInt()))
        request.into(view)
    }

    /**
     * The view is both the source and the target, so the request is scoped to the view.
     */
    @JvmStatic
    fun loadImage(view: ImageView?, url: Any?) = into(view, view, url)

    @JvmStatic
    fun loadImage(view: ImageView?, url: Any?, circular: Boolean) = into(view, view, url, circular = circular)

    /**
     * Unlike the others, this overload takes a resource id, where 0 means none, and uses it for
     * both placeholder and error; it applies no size override.
     */
    @JvmStatic
    fun loadImage(view: ImageView?, url: Any?, placeholderRes: Int, circular: Boolean) {
        if (view == null) return
        var request = requests(view, view)?.load(url) ?: return
        if (placeholderRes != 0) request = request.placeholder(placeholderRes).error(placeholderRes)
        if (circular) request = request.circleCrop()
        request.into(view)
    }

    @JvmStatic
    fun loadImage(source: Any?, view: ImageView?, url: Any?) = into(source, view, url)

    @JvmStatic
    fun loadImage(source: Any?, view: ImageView?, url: Any?, cornerRadiusDp: Int) =
        into(source, view, url, cornerRadiusDp = cornerRadiusDp)

    @JvmStatic
    fun loadImage(source: Any?, view: ImageView?, url: Any?, width: Int, height: Int) =
        into(source, view, url, width, height)

    /**
     * Error comes before placeholder here, while into takes them the other way round, so the
     * arguments are swapped on the way through.
     */
    @JvmStatic
    fun loadImage(source: Any?, view: ImageView?, url: Any?, error: Drawable?, placeholder: Drawable?, width: Int, height: Int) =
        into(source, view, url, width, height, placeholder, error)

    @JvmStatic
    fun loadImageWithPlaceholder(source: Any?, view: ImageView?, url: Any?, width: Int, height: Int) =
        into(source, view, url, width, height)

    /**
     * Same argument order as the drawable overload of loadImage: error first, then placeholder.
     */
    @JvmStatic
    fun loadImageWithPlaceholder(source: Any?, view: ImageView?, url: Any?, error: Drawable?, placeholder: Drawable?, width: Int, height: Int) =
        into(source, view, url, width, height, placeholder, error)

    @JvmStatic
    fun loadWithPlaceholder(source: Any?, view: ImageView?, url: Any?, error: Drawable?, placeholder: Drawable?, width: Int, height: Int) =
        into(source, view, url, width, height, placeholder, error)

    @JvmStatic
    fun load(view: ImageView?, url: Any?) = into(view, view, url)

    @JvmStatic
    fun load(source: Any?, view: ImageView?, url: Any?, width: Int, height: Int) = into(source, view, url, width, height)

    @JvmStatic
    fun loadIcon(view: ImageView?, url: Any?) = into(view, view, url)

    @JvmStatic
    fun loadIcon(source: Any?, view: ImageView?, url: Any?, cornerRadiusDp: Int) =
        into(source, view, url, cornerRadiusDp = cornerRadiusDp)

    @JvmStatic
    fun setImage(view: ImageView?, url: Any?) = into(view, view, url)

    @JvmStatic
    fun setImageFromUrl(view: ImageView?, url: Any?) = into(view, view, url)

    @JvmStatic
    fun loadInto(view: ImageView?, url: Any?) = into(view, view, url)

    @JvmStatic
    fun loadTag(view: ImageView?, url: Any?) = into(view, view, url)

    @JvmStatic
    fun loadLockIcon(view: ImageView?, url: Any?) = into(view, view, url)

    @JvmStatic
    fun loadRankImage(view: ImageView?, url: Any?) = into(view, view, url)

    @JvmStatic
    fun loadImageSimple(source: Any?, view: ImageView?, url: Any?) = into(source, view, url)

    @JvmStatic
    fun loadImageWithSize(source: Any?, view: ImageView?, url: Any?, width: Int, height: Int) =
        into(source, view, url, width, height)

    /**
     * A fragment that is not added loads nothing.
     */
    @JvmStatic
    fun loadImageFragment(fragment: Fragment, view: ImageView?, url: Any?, width: Int, height: Int) =
        into(fragment, view, url, width, height)

    @JvmStatic
    fun loadImageInFragment(fragment: Fragment, view: ImageView?, url: Any?, width: Int, height: Int) =
        into(fragment, view, url, width, height)

    @JvmStatic
    fun loadImageRounded(source: Any?, view: ImageView?, url: Any?, cornerRadiusDp: Int) =
        into(source, view, url, cornerRadiusDp = cornerRadiusDp)

    @JvmStatic
    fun loadThumbnail(source: Any?, view: ImageView?, url: Any?, width: Int, height: Int) =
        into(source, view, url, width, height)

    /** User pictures are cropped to a circle. */
    @JvmStatic
    fun loadUserImage(source: Any?, view: ImageView?, url: Any?, width: Int, height: Int) =
        into(source, view, url, width, height, circular = true)

    @JvmStatic
    fun loadAvatar(view: ImageView?, url: Any?) = into(view, view, url, circular = true)

    @JvmStatic
    fun loadAvatar(source: Any?, view: ImageView?, url: Any?, width: Int, height: Int) =
        into(source, view, url, width, height, circular = true)

    @JvmStatic
    fun loadBadge(source: Any?, view: ImageView?, url: Any?, width: Int, height: Int) =
        into(source, view, url, width, height)

    @JvmStatic
    fun loadBadgeImage(source: Any?, view: ImageView?, url: Any?, width: Int, height: Int) =
        into(source, view, url, width, height)

    /** Fetches the image into Glide's caches without showing it. */
    @JvmStatic
    fun prefetch(context: Context, url: Any?) {
        // Uses the context directly, without the validity check of the load methods, and preloads
        // at the image's original size because no size is given.
        Glide.with(context).load(url).preload()
    }

    /**
     * Returns the request unstarted, so the caller chooses the target; sizes follow the same
     * both-positive rule as the loads.
     */
    @JvmStatic
    fun buildRequest(context: Context, url: Any?, width: Int, height: Int): RequestBuilder<Drawable> =
        Glide.with(context).load(url).sized(width, height)

    @JvmStatic
    fun buildSizedRequest(context: Context, url: Any?, width: Int, height: Int): RequestBuilder<Drawable> =
        buildRequest(context, url, width, height)
}
