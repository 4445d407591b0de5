/*
 * Models one bottom sheet row: Regular holds text, icon, optional value text, icon size in dp and
 * mutable enabled and selected flags, and exposes regularType as type.
 */
package app.bottomsheet

import com.prinelix.novel.app.player.model.ImageHolder
import com.prinelix.novel.app.player.model.TextHolder

sealed class BottomSheetItem(val type: String) {
    data class Regular(
        val regularType: String,
        val text: TextHolder,
        val icon: ImageHolder,
        val value: TextHolder? = null,
        val drawableWidthInDp: Int = 24,
        val drawableHeightInDp: Int = 24,
        var isEnabled : Boolean = true,
        var isSelected : Boolean = false
    ) : BottomSheetItem(regularType)
}
