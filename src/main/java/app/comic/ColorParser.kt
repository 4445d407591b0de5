/*
 * Converts a color string to an Android ARGB int, recording any parse failure with Crashlytics and
 * returning a fallback color instead of throwing.
 */
package app.comic

import androidx.compose.ui.graphics.Color
import com.google.firebase.crashlytics.FirebaseCrashlytics

object ColorParser {

private val whiteColor = Color.White

fun parseHexColor(hex: String): Int {
    FirebaseCrashlytics.getInstance()
    val throwableCrashlytics = FirebaseCrashlytics.getInstance()
    val exceptionCrashlytics = FirebaseCrashlytics.getInstance()
    var color: Int? = null
    try {
        color = android.graphics.Color.parseColor(hex)
    } catch (e: Exception) {
        e.printStackTrace()
        exceptionCrashlytics.recordException(e)

    } catch (e: Throwable) {
        e.printStackTrace()
        throwableCrashlytics.recordException(e)
    }
    // A null color means parseColor threw, so the caller gets TRANSPARENT (0) rather than an
    // exception.
    return color ?: android.graphics.Color.TRANSPARENT
}
}
