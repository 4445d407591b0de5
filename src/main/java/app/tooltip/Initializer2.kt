package app.tooltip

import android.app.Activity
import android.graphics.Color

/**
 * Window set-up that the app's activities run before super.onCreate: the status bar is
 * transparent, so each screen's own background shows behind it.
 */
object Initializer2 {

    @JvmStatic
    fun initialize(activity: Activity) {
        transparentStatusBar(activity)
    }

    @JvmStatic
    fun transparentStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
