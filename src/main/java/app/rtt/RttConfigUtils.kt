/*
 * Combines settings across every SDK instance in a map: the largest sync interval, whether every
 * instance passes an init-config check, and whether the module is enabled. The functions only read
 * the instances.
 */
package app.rtt

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import rg.b_2
import kotlin.math.max

internal object RttConfigUtils {

    /**
     * Starts at 0, so an empty map gives 0. Intervals 900 and 3600 give 3600.
     */
    fun maxSyncInterval(sdkInstances: Map<String, SdkInstance>): Long {
        var syncInterval = 0L
        for (sdkInstance in sdkInstances.values) {
            syncInterval = max(syncInterval, sdkInstance.remoteConfig.g().syncInterval)
        }
        return syncInterval
    }

    /**
     * Returns at the first instance that fails the check, and an empty map gives true.
     */
    fun areAllInstancesEnabled(sdkInstances: Map<String, SdkInstance>): Boolean {
        var allEnabled = true
        for (sdkInstance in sdkInstances.values) {
            allEnabled = allEnabled && sdkInstance.initConfig.g().a()
            if (!allEnabled) {
                return allEnabled
            }
        }
        return allEnabled
    }

    /**
     * isRttEnabled needs only one instance to be true, but b_2.F must also be true. An empty map
     * therefore gives false.
     */
    fun isRttEnabled(context: Context, sdkInstances: Map<String, SdkInstance>): Boolean {
        val appEnabled = b_2.F(context, sdkInstances)
        var moduleEnabled = false
        for (sdkInstance in sdkInstances.values) {
            moduleEnabled = moduleEnabled || sdkInstance.remoteConfig.e().isRttEnabled
        }
        return appEnabled && moduleEnabled
    }
}
