/*
 * Builds SendPrivacyUpdateRequest from the privacy-update request builder, the request policy
 * named "other_req" and the gateway client.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.gatewayclient.GatewayClient

internal class ServiceProviderInitialize1_112 (private val registry: ServicesRegistry) : () -> SendPrivacyUpdateRequest {
    override fun invoke(): SendPrivacyUpdateRequest {
        // Using "other_req" instead of "init_req" gives privacy updates a different
        // GetRequestPolicy registration from the one used by the initialization requests in the
        // neighbouring providers.
        return SendPrivacyUpdateRequest(
            (registry.resolveService(ServiceKey("", GetPrivacyUpdateRequest::class)) as GetPrivacyUpdateRequest),
            (registry.resolveService(ServiceKey("other_req", GetRequestPolicy::class)) as GetRequestPolicy),
            (registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient)
        )
    }
}
