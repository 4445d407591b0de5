/*
 * Wires InitializeAndroidBoldSDK, the InitializeBoldSDK implementation, from fifteen registry
 * services. They cover the default dispatcher, OM SDK setup, the initialization request and its
 * "init_req" policy, cache clearing, gateway response handling and client, session state, event
 * observers, the initialize listener, diagnostics, storage, configuration reading and SDK
 * properties. Each is looked up by key and cast to the constructor's parameter type in argument
 * order.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeAndroidBoldSDK
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Keeps only the registry, so a missing or mistyped registration for any of the fifteen keys
 * surfaces when invoke runs, not when this provider is created.
 */
internal class ServiceProviderInitialize1_110 (private val registry: ServicesRegistry) : () -> InitializeBoldSDK {
    override fun invoke(): InitializeBoldSDK {
        // Two keys are named. "default_dispatcher" picks a specific CoroutineDispatcher
        // registration, and "init_req" picks a specific GetRequestPolicy registration. The
        // initialization-completed trigger provider requests the same "init_req" key, so
        // initialization and its completion request draw on one policy registration.
        return InitializeAndroidBoldSDK(
            (registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher),
            (registry.resolveService(ServiceKey("", InitializeOMSDK::class)) as InitializeOMSDK),
            (registry.resolveService(ServiceKey("", GetInitializationRequest::class)) as GetInitializationRequest),
            (registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)) as GetRequestPolicy),
            (registry.resolveService(ServiceKey("", ClearCache::class)) as ClearCache),
            (registry.resolveService(ServiceKey("", HandleGatewayInitializationResponse::class)) as HandleGatewayInitializationResponse),
            (registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient),
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository),
            (registry.resolveService(ServiceKey("", EventObservers::class)) as EventObservers),
            (registry.resolveService(ServiceKey("", TriggerInitializeListener::class)) as TriggerInitializeListener),
            (registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent),
            (registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository),
            (registry.resolveService(ServiceKey("", StorageManager::class)) as StorageManager),
            (registry.resolveService(ServiceKey("", ConfigurationReader::class)) as ConfigurationReader),
            (registry.resolveService(ServiceKey("", SDKPropertiesManager::class)) as SDKPropertiesManager)
        )
    }
}
