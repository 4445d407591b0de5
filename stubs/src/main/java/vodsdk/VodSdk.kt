// Stand-in for the BytePlus VOD SDK's start-up call (not served here): records the app's identity and licence path in
// the Android log (tag VodSdk); the player kit's stand-in plays on Media3 without it.
package vodsdk

import android.content.Context
import android.util.Log

object VodSdk {
    @JvmStatic
    fun initialize(context: Context, appId: String, appName: String, channel: String, version: String, licenseUri: String) {
        Log.i("VodSdk", "initialize $appId $appName $channel $version $licenseUri")
    }
}
