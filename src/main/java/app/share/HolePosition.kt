/*
 * Holds lazy handles to the connectivity and telephony system services for a context; neither
 * service is looked up until its Lazy value is first read.
 */
package app.share

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

class HolePosition(context: Context) {

    /**
     * Stores the Lazy wrapper itself, so callers read .value to get the nullable
     * ConnectivityManager.
     */
    private val connectivityManager = lazy {
        createConnectivityManager(context)
    }
    private val telephonyManager = lazy {
        createTelephonyManager(context)
    }

    private fun createConnectivityManager(context: Context): ConnectivityManager? =
        context.getSystemService(ConnectivityManager::class.java)

    /**
     * Unlike the nullable connectivity lookup, this cast throws if no telephony service is
     * returned.
     */
    private fun createTelephonyManager(context: Context): TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

}
