/*
 * Accepts a Mi push token for one SDK instance and forwards it only when push is enabled and the
 * device manufacturer matches a fixed name. It also requires the token to be non-blank and
 * different from the stored OEM token. The compare-and-save step runs under a per-controller lock,
 * and the token helper comes from MiPushControllerRegistry.
 */
package app.push.mi

import android.content.Context
import com.moengage.core.internal.model.PushTokenType
import com.moengage.core.internal.model.SdkInstance
import coreutils.DeviceHelper
import sdkcore.SdkStatusProvider

class MiPushController(private val sdkInstance: SdkInstance) {

    private val tag = "MiPush_6.2.1_MiPushController"
    private val lock = Any()

    fun passPushToken(context: Context, token: String) {
        // This check runs before the lock, so a disabled push status returns without logging.
        if (!MiPushControllerRegistry.getTokenHelper(context, sdkInstance).isPushEnabled()) {
            return
        }
        if ("Xiaomi" != DeviceHelper.getManufacturerName()) {
            sdkInstance.logger.log(2) {
                "$tag passPushToken() : Not a Xiaomi device, rejecting Mi token."
            }
            return
        }
        // Holding the lock makes comparing and saving atomic, so two concurrent calls with the
        // same new token cannot both see a mismatch.
        synchronized(lock) {
            sdkInstance.logger.log {
                "$tag processPushToken() : Token: $token"
            }
            if (token.isBlank()) {
                return@synchronized
            }
            val tokenHelper = MiPushControllerRegistry.getTokenHelper(context, sdkInstance)
            if (token != tokenHelper.getOemToken()) {
                sdkInstance.logger.log {
                    "$tag processPushToken() : Will try to send token to server. Token: $token"
                }
                // The token is saved and the service set only after this call returns; if it
                // throws, nothing is stored.
                SdkStatusProvider.requestPushToken(
                    context,
                    sdkInstance,
                    PushTokenType.OEM_TOKEN
                )

                tokenHelper.saveToken(token)
                tokenHelper.setPushService("MI_PUSH")
            } else {
                sdkInstance.logger.log {
                    "$tag processPushToken() : Token already sent to server. Need not resend again."
                }
            }
        }
    }
}
