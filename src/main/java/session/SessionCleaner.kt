package session

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage

/**
 * Clears what the web pages kept of the signed-in session (cookies and web storage) at logout.
 */
object SessionCleaner {
    fun clearSession(context: Context) {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        WebStorage.getInstance().deleteAllData()
    }
}
