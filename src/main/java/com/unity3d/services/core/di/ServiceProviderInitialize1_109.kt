/*
 * Builds the Android handler for gateway universal responses from the session and device-info
 * repositories, exposed as HandleGatewayUniversalResponse.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleAndroidGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse

internal class ServiceProviderInitialize1_109 (private val registry: ServicesRegistry) : () -> HandleGatewayUniversalResponse {
    override fun invoke(): HandleGatewayUniversalResponse {
        // Both dependencies are resolved on each invoke. The session repository comes first, so if
        // its lookup fails, the device-info lookup is never reached.
        return HandleAndroidGatewayUniversalResponse(
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository),
            (registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository)
        )
    }
}
