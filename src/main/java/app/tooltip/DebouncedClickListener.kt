/*
 * Passes a click to onDebouncedClick only when more than 1000 ms of uptime separate it from the
 * previous click, suppressed clicks included.
 */
package app.tooltip

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener() : View.OnClickListener {
    private var lastClickTime: Long = 0 // Timestamp of the last click

    override fun onClick(v: View) {
        val currentTime = SystemClock.uptimeMillis()

        val deltaTime = currentTime - lastClickTime
        lastClickTime = currentTime

        if (deltaTime <= 1000) return

        onDebouncedClick(v)
    }

    abstract fun onDebouncedClick(v: View)

    companion object
}
