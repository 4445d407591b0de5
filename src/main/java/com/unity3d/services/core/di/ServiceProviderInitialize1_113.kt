/*
 * Provides TriggerInitializationCompletedRequest through its Android implementation. It combines
 * the completed-request builder, the "init_req" request policy, the gateway client and the
 * diagnostic event sender.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerAndroidInitializationCompletedRequest
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.gatewayclient.GatewayClient

internal class ServiceProviderInitialize1_113 (private val registry: ServicesRegistry) : () -> TriggerInitializationCompletedRequest {
    override fun invoke(): TriggerInitializationCompletedRequest {
        // Sharing the "init_req" key with the SDK initializer provider means both requests resolve
        // the same policy registration. This object is itself a dependency of the gateway
        // initialization response handler provider, which looks it up by type.
        return TriggerAndroidInitializationCompletedRequest(
            (registry.resolveService(ServiceKey("", GetInitializationCompletedRequest::class)) as GetInitializationCompletedRequest),
            (registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)) as GetRequestPolicy),
            (registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient),
            (registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent)
        )
    }
}
