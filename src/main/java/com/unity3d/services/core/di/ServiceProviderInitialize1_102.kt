/*
 * Provides GetWebViewBridgeUseCase backed by GetCommonWebViewBridgeUseCase, which receives the
 * dispatcher registered under "default_dispatcher".
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetCommonWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize1_102 (private val registry: ServicesRegistry) : () -> GetWebViewBridgeUseCase {
    override fun invoke(): GetWebViewBridgeUseCase {
        // The name selects among CoroutineDispatcher registrations, so another name would hand the
        // bridge a different dispatcher.
        return GetCommonWebViewBridgeUseCase(
            (registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher)
        )
    }
}
