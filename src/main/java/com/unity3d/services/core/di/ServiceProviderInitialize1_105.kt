/*
 * Provides a GetRequestPolicy implemented by GetOperativeEventRequestPolicy over the
 * SessionRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class ServiceProviderInitialize1_105 (private val registry: ServicesRegistry) : () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy {
        // Its signature matches the init and other policy providers, so which policy a caller gets
        // depends on how this provider is registered, not on the interface.
        return GetOperativeEventRequestPolicy(
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
        )
    }
}
