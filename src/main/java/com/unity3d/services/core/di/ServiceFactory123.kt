package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.HandleGatewayAndroidEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse

/**
 * Factory for creating [HandleGatewayAndroidEventResponse] instances.
 */
internal object ServiceFactory123 : () -> HandleGatewayEventResponse {

    /**
     * Invoke the factory to create a [HandleGatewayAndroidEventResponse] instance.
     * @return An instance of [HandleGatewayAndroidEventResponse].
     */
    override fun invoke(): HandleGatewayEventResponse = HandleGatewayAndroidEventResponse()
}
