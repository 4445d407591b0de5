/*
 * Treats the keyboard as open when the root view is more than 200 dp taller than view on a global
 * layout. onKeyboardToggleAction is called only when that state changes, and a null view is
 * ignored.
 */
package app.share

import android.view.View
import android.view.ViewTreeObserver
import com.prinelix.novel.app.shared.CommonLib

open class KeyboardToggleListener(
    private val view: View?,
    private val onKeyboardToggleAction:(isKeyBoardOpen:Boolean)-> Unit
):ViewTreeObserver.OnGlobalLayoutListener {
    private var keyboardShown = false
    override fun onGlobalLayout() {
        if(view!=null) {
            val heightDiff = view.rootView.height - view.height
            val isKeyboardShown = heightDiff > 200f * view.resources.displayMetrics.density
            if (keyboardShown != isKeyboardShown)
                onKeyboardToggleAction(isKeyboardShown)
            keyboardShown = isKeyboardShown
        }
    }
}
