package downloadalerts

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.prinelix.toons.R

/** Tells the user, on the main thread, that a download stopped. */
object DownloadErrorReporter {

    @JvmStatic
    fun reportServerError(context: Context) = show(context)

    @JvmStatic
    fun reportStorageFull(context: Context) = show(context)

    private fun show(context: Context) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, R.string.generic_error, Toast.LENGTH_SHORT).show()
        }
    }
}
