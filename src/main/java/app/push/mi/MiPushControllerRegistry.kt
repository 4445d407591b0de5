/*
 * Caches one controller and one token helper per SDK instance id and creates each lazily on first
 * request. A lock-free lookup serves existing entries. Creation runs under the registry's class
 * lock, which both maps share, so each id gets at most one object.
 */
package app.push.mi

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import java.util.concurrent.ConcurrentHashMap

object MiPushControllerRegistry {
    private val controllers = ConcurrentHashMap<String, MiPushController>()
    private val tokenHelpers = ConcurrentHashMap<String, MiPushTokenHelper>()

    fun getController(sdkInstance: SdkInstance): MiPushController {
        val instanceId = sdkInstance.instanceMeta.instanceId
        val controller = controllers[instanceId]

        if (controller != null) {
            return controller
        }
        synchronized(MiPushControllerRegistry::class.java) {
            return controllers.getOrPut(instanceId) {
                MiPushController(sdkInstance)
            }
        }
    }

    fun getTokenHelper(context: Context, sdkInstance: SdkInstance): MiPushTokenHelper {
        val instanceId = sdkInstance.instanceMeta.instanceId
        val tokenHelper = tokenHelpers[instanceId]

        if (tokenHelper != null) {
            return tokenHelper
        }
        synchronized(MiPushControllerRegistry::class.java) {
            return tokenHelpers.getOrPut(instanceId) {
                // The helper keeps the context passed on the first call for this id; contexts from
                // later calls are ignored.
                MiPushTokenHelper(context, sdkInstance)
            }
        }
    }
}
