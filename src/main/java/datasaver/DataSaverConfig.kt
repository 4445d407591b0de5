package datasaver

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.prinelix.novel.app.RadioLyApplication

/**
 * The system's Data Saver as the app sees it: on when the user restricts background data for the
 * app. The app tells the user once per run, and not while a download it started is running.
 */
object DataSaverConfig {

    private var downloading = false
    private var shown = false

    @JvmStatic
    fun isEnabled(): Boolean {
        val manager = RadioLyApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            manager.isActiveNetworkMetered &&
            manager.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
    }

    @JvmStatic
    fun shouldShow(): Boolean = isEnabled() && !downloading && !shown

    @JvmStatic
    fun shouldShowDialog(): Boolean = shouldShow()

    @JvmStatic
    fun setDownload(active: Boolean) {
        downloading = active
    }

    internal fun markShown() {
        shown = true
    }
}
