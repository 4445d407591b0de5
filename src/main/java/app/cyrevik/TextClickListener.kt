/*
 * Forwards a debounced click to the given TextView, which then runs its own click listener.
 */
package app.cyrevik

import android.view.View
import android.widget.TextView
import app.tooltip.DebouncedClickListener

class TextClickListener(private val textView: TextView) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        textView.performClick()
    }
}
