/*
 * Assembles HandleAndroidGatewayInitializationResponse, the handler for gateway initialization
 * responses, and exposes it as HandleGatewayInitializationResponse. Its inputs are the transaction
 * event manager, the initialization-completed trigger, the session repository and the coroutine
 * scope named "init_scope".
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleAndroidGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import kotlinx.coroutines.CoroutineScope

internal class ServiceProviderInitialize1_108 (private val registry: ServicesRegistry) : () -> HandleGatewayInitializationResponse {
    override fun invoke(): HandleGatewayInitializationResponse {
        // Arguments resolve in the listed order, and only the scope uses a non-empty name.
        // Registering or requesting the scope under another name would hand the handler a
        // different CoroutineScope, and a wrong type at any key throws ClassCastException.
        return HandleAndroidGatewayInitializationResponse(
            (registry.resolveService(ServiceKey("", TransactionEventManager::class)) as TransactionEventManager),
            (registry.resolveService(ServiceKey("", TriggerInitializationCompletedRequest::class)) as TriggerInitializationCompletedRequest),
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository),
            (registry.resolveService(ServiceKey("init_scope", CoroutineScope::class)) as CoroutineScope)
        )
    }
}
