/*
 * Provides the GetOtherRequestPolicy variant of GetRequestPolicy, constructed from the
 * SessionRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class ServiceProviderInitialize1_106 (private val registry: ServicesRegistry) : () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy {
        // Each invoke builds a new policy object, so whether callers share one instance depends on
        // how the registry uses this provider.
        return GetOtherRequestPolicy(
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
        )
    }
}
