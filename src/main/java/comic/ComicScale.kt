package comic

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Design sizes multiplied by the screen's scale against the 375dp design width.
 */
object ComicScale {

    fun scaledDp(value: Number, scale: Float): Dp = (value.toFloat() * scale).dp

    fun scaledSp(value: Number, scale: Float): TextUnit = (value.toFloat() * scale).sp

    fun scaledStroke(value: Number, scale: Float): Dp = scaledDp(value, scale)
}
