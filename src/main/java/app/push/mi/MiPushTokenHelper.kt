/*
 * Adapts SdkStatusProvider to one context and SDK instance for Mi push. Every read queries the
 * provider again with no caching, and tokens are saved under the "mi_push_token" key.
 */
package app.push.mi

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import sdkcore.SdkStatusProvider

class MiPushTokenHelper(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {
    fun getOemToken(): String = SdkStatusProvider.getTokenInfo(context, sdkInstance)
        .oemToken

    fun isPushEnabled(): Boolean = SdkStatusProvider.getPushStatus(context, sdkInstance)
        .isEnabled

    fun setPushService(serviceName: String) {
        SdkStatusProvider.setPushService(context, sdkInstance, serviceName)
    }

    fun saveToken(pushToken: String) {
        SdkStatusProvider.saveToken(
            context,
            sdkInstance,
            "mi_push_token",
            pushToken
        )
    }
}
