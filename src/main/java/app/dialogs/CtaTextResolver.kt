/*
 * Maps an integer error type to a localized string resource. The values -2, -1, 2 through 6 and 8
 * each have their own string. Every other value, including 0, 1 and 7, falls back to R.string.I.
 */
package app.dialogs

import android.content.Context
import com.prinelix.toons.R

object CtaTextResolver {
    // will return the cta text depending on the error type
    fun getErrorMessage(errortype: Int, context: Context) = when(errortype) {
            -2 -> context.resources.getString(R.string.F)
            -1 -> context.resources.getString(R.string.J)
            2 -> context.resources.getString(R.string.K)
            3 -> context.resources.getString(R.string.L)
            4 -> context.resources.getString(R.string.H)
            5 -> context.resources.getString(R.string.D)
            6 -> context.resources.getString(R.string.E)
            8 -> context.resources.getString(R.string.G)
            else -> context.resources.getString(R.string.I)
    }
}
