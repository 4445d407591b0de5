/*
 * Builds GetPrivacyUpdateRequest on top of GetUniversalRequestForPayLoad.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class ServiceProviderInitialize1_107 (private val registry: ServicesRegistry) : () -> GetPrivacyUpdateRequest {
    override fun invoke(): GetPrivacyUpdateRequest {
        // The dependency is resolved at invoke time, so GetUniversalRequestForPayLoad must be
        // registered before this provider is first called.
        return GetPrivacyUpdateRequest(
            (registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad)
        )
    }
}
