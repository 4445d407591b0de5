/*
 * dpToPx uses the given context's metrics and keeps the fraction, while pxToDp uses the system's
 * metrics and truncates.
 */
package display

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/** Conversions between density-independent pixels and pixels. */
object DisplayUtils {

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * Truncates toward zero: 100px at density 2.75 is 36.36, returned as 36.
     */
    @JvmStatic
    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()
}
