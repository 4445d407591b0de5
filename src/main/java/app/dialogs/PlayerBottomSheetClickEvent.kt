/*
 * Pairs a CTA type string with an optional View, which is null by default.
 */
package app.dialogs

import android.view.View

data class PlayerBottomSheetClickEvent (
    val ctaType: String,
    val view : View? = null,
)
