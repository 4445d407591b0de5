package app.tooltip

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.share.dpToPixelsInt

/**
 * View and context helpers for the tooltip popup.
 */
object ActivityHelper {

    /** The activity a context belongs to, looking through context wrappers; null when there is none. */
    fun getActivityFromContext(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** Sets the view's height, given in dp. */
    fun setHeight(view: View, heightDp: Int) {
        view.layoutParams = view.layoutParams.apply { height = dpToPixelsInt(heightDp) }
    }

    /** Sets the view's width, given in dp. */
    fun setWidth(view: View, widthDp: Int) {
        view.layoutParams = view.layoutParams.apply { width = dpToPixelsInt(widthDp) }
    }
}
