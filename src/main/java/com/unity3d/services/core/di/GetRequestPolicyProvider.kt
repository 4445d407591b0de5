/*
 * Produces the declared GetRequestPolicy by constructing GetAdRequestPolicy over the registry's
 * SessionRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

import kotlin.jvm.internal.Lambda

import kotlin.Function0

internal class GetRequestPolicyProvider(private val registry: ServicesRegistry) : Lambda<GetRequestPolicy>(0), Function0<GetRequestPolicy> {
    override fun invoke(): GetRequestPolicy {
        // Only the session repository is needed, and a registry value of any other type fails the
        // cast at call time.
        return GetAdRequestPolicy(sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
