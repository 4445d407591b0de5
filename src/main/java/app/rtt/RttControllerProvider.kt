/*
 * Keeps one RttController and one RttRepository per SDK instance id, creating each on first
 * request. A hit is read from the concurrent map without locking. Only a miss takes the
 * class-level lock, and the map is checked again inside it so two threads that race on a miss
 * don't both create an object.
 */
package app.rtt

import android.content.Context
import app.rtt.local.RttLocalRepository
import app.rtt.network.RttApiManager
import app.rtt.network.RttNetworkHandler
import com.moengage.core.internal.model.SdkInstance
import rtt.RttRepository
import rtt.TriggerEventCache
import java.util.concurrent.ConcurrentHashMap

internal object RttControllerProvider {

    private val rttControllers: MutableMap<String, RttController> = ConcurrentHashMap()

    private val repositories: MutableMap<String, RttRepository> = ConcurrentHashMap()

    fun getRttController(sdkInstance: SdkInstance): RttController {
        val instanceId = sdkInstance.instanceMeta.instanceId
        return rttControllers[instanceId] ?: synchronized(RttControllerProvider::class.java) {
            // This return exits getRttController itself, not only the synchronized block.
            return rttControllers[instanceId]
                    ?: RttController(sdkInstance).also {
                        rttControllers[instanceId] = it
                    }
        }
    }

    /**
     * The repository is built from a network handler, a local store using nf.m.a.a(context,
     * sdkInstance), and a new TriggerEventCache. The context from the first call for an instance
     * is the one kept, and later contexts are ignored.
     */
    fun getRepository(context: Context, sdkInstance: SdkInstance): RttRepository {
        val instanceId = sdkInstance.instanceMeta.instanceId
        return repositories[instanceId] ?: synchronized(RttControllerProvider::class.java) {
            repositories[instanceId] ?: RttRepository(RttNetworkHandler(sdkInstance, RttApiManager(sdkInstance)),
                    RttLocalRepository(context, nf.m.a.a(context, sdkInstance), sdkInstance),
                    TriggerEventCache(), sdkInstance)
                    .also {
                        repositories[instanceId] = it
                    }
        }
    }
}
