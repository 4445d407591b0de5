package viewutils

import android.graphics.Rect
import android.view.View

object ViewVisibilityUtils {

    /**
     * The share of the view's height that is on screen, 0 to 100; a missing, detached or hidden
     * view gives 0.
     */
    fun getVisiblePercent(view: View?): Int {
        if (view == null || !view.isShown || view.height <= 0) return 0
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return 0
        return rect.height() * 100 / view.height
    }
}
