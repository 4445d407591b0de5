/*
 * Tooltip text with colour ints that default to black text, a white background and a gray cross.
 */
package com.prinelix.novel.app.models

import android.graphics.Color

data class TooltipData(
    var text: String,
    val textColor: Int = Color.BLACK,
    val backgroundColor: Int = Color.WHITE,
    val crossColor: Int = Color.GRAY
)
