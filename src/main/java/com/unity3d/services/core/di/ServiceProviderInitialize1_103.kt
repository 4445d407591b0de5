/*
 * Provides the GetRequestPolicy implemented by GetInitRequestPolicy, built on the registered
 * SessionRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class ServiceProviderInitialize1_103 (private val registry: ServicesRegistry) : () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy {
        // Only the concrete class differs from the sibling providers that build
        // GetOperativeEventRequestPolicy and GetOtherRequestPolicy, and the caller sees just
        // GetRequestPolicy.
        return GetInitRequestPolicy(
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
        )
    }
}
