/*
 * Glide target that puts a loaded drawable on one chosen edge of a TextView as a compound
 * drawable. The TextView is held only through a WeakReference, so once it is collected every
 * update becomes a no-op. A successful load goes through applyDrawable. A cleared or failed load
 * calls applyBounds, which only sets the compound drawable size on that edge. Both paths set
 * compoundDrawablePadding when it is positive.
 */
package app.tooltip

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.share.setCompoundDrawableBounds
import app.share.setCompoundDrawables
import java.lang.ref.WeakReference

internal class DrawableTextViewTarget(
    textView: TextView,
    width: Int,
    height: Int,
    private val drawablePosition: Edge,
    private val drawableSize: Int = 0,
    private val drawablePadding: Int = 0
) : CustomTarget<Drawable>(width, height) {
    private val textViewRef = WeakReference(textView)

    private fun applyBounds() {
        when (drawablePosition) {
            Edge.START -> textViewRef.get()?.setCompoundDrawableBounds(start = drawableSize)
            Edge.TOP -> textViewRef.get()?.setCompoundDrawableBounds(top = drawableSize)
            Edge.END -> textViewRef.get()?.setCompoundDrawableBounds(end = drawableSize)
            Edge.BOTTOM -> textViewRef.get()?.setCompoundDrawableBounds(bottom = drawableSize)
        }

        // Zero or negative padding leaves the TextView's existing padding in place.
        if (drawablePadding > 0) {
            textViewRef.get()?.compoundDrawablePadding = drawablePadding
        }
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        applyDrawable(resource, transition)
    }

    fun applyDrawable(resource: Drawable, transition: Transition<in Drawable>?) {
        when (drawablePosition) {
            Edge.START -> textViewRef.get()?.setCompoundDrawables(start = resource)
            Edge.TOP -> textViewRef.get()?.setCompoundDrawables(top = resource)
            Edge.END -> textViewRef.get()?.setCompoundDrawables(end = resource)
            Edge.BOTTOM -> textViewRef.get()?.setCompoundDrawables(bottom = resource)
        }

        if (drawablePadding > 0) {
            textViewRef.get()?.compoundDrawablePadding = drawablePadding
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        applyBounds()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        applyBounds()
    }
}
