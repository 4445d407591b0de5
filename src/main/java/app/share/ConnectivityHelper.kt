package app.share

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.prinelix.novel.app.RadioLyApplication

/**
 * Tells whether the device has a working network connection. One instance serves the app; a call
 * without a context uses the application's.
 */
class ConnectivityHelper private constructor(context: Context) {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isConnected(): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** isConnected() reads the network on every call, so there is no stored state to renew. */
    fun refresh() = Unit

    companion object {
        @Volatile
        private var instance: ConnectivityHelper? = null

        @JvmStatic
        @JvmOverloads
        fun getInstance(context: Context? = null): ConnectivityHelper =
            instance ?: synchronized(this) {
                instance ?: ConnectivityHelper(context ?: RadioLyApplication.instance).also { instance = it }
            }
    }
}
