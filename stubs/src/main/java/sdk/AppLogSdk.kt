// Stand-in for the BytePlus VOD SDK's AppLog set-up (not served here): records the app's identity and licence path in
// the Android log (tag AppLog); nothing is sent and no licence is read.
package sdk

import android.content.Context
import android.util.Log

object AppLogSdk {
    @JvmStatic
    fun init(context: Context, appId: String, appName: String, channel: String, version: String, licenseUri: String) {
        Log.i("AppLog", "init $appId $appName $channel $version $licenseUri")
    }
}
