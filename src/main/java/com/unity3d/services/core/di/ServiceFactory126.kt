package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.gatewayclient.GatewayClient

/**
 * Factory for creating [UniversalRequestEventSender] instances.
 */
internal class ServiceFactory126(private val registry: ServicesRegistry) : () -> UniversalRequestEventSender {

    /**
     * Invoke the factory to create a [UniversalRequestEventSender] instance with dependencies.
     * @return An instance of [UniversalRequestEventSender].
     */
    override fun invoke(): UniversalRequestEventSender = UniversalRequestEventSender(
        registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient,
        registry.resolveService(ServiceKey("", HandleGatewayEventResponse::class)) as HandleGatewayEventResponse
    )
}
