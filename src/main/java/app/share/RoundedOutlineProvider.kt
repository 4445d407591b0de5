/*
 * Gives a view a rounded-rectangle outline over its whole bounds.
 */
package app.share

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.prinelix.novel.app.shared.CommonLib

class RoundedOutlineProvider(private var radius: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        // The radius is in dp and is converted to pixels on each call; a null view throws.
        outline?.setRoundRect(
            0,
            0,
            view!!.width,
            view.height,
            CommonLib.dpToPx(radius))
    }

}
