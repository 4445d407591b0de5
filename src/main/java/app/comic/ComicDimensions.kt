/*
 * Bundles Dp values into one immutable data class that callers build once and pass around; nothing
 * in the constructor ties a field's value to the number in its name.
 */
package app.comic

import androidx.compose.ui.unit.Dp

data class ComicDimensions(
    val dp0: Dp,
    val dp1: Dp,
    val dp2: Dp,
    val dp4: Dp,
    val dp6: Dp,
    val dp8: Dp,
    val dp10: Dp,
    val dp12: Dp,
    val dp14: Dp,
    val dp15: Dp,
    val dp16: Dp,
    val dp18: Dp,
    val dp20: Dp,
    val dp24: Dp,
    val dp25: Dp,
    val dp28: Dp,
    val dp32: Dp,
    val dp36: Dp,
    val dp40: Dp,
    val dp42: Dp,
    val dp44: Dp,
    val dp48: Dp,
    val dp50: Dp,
    val dp56: Dp,
    val dp72: Dp,
    val dp80: Dp,
    val dp88: Dp,
    val dp92: Dp,
    val dp108: Dp,
    val dp120: Dp,
    val dp126: Dp,
    val dp160: Dp,
    val dp166: Dp,
    val dp180: Dp,
    val dp200: Dp,
    val dp360: Dp,
)
