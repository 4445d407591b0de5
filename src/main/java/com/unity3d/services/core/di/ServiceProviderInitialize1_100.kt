/*
 * Assembles the Android implementation of GetUniversalRequestSharedData from five services looked
 * up in the registry. It returns the object as the interface type, so callers depend only on
 * GetUniversalRequestSharedData and not on the concrete class.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

/**
 * Stores only the registry, so lookups happen when invoke runs, not when this provider is
 * constructed.
 */
internal class ServiceProviderInitialize1_100 (private val registry: ServicesRegistry) : () -> GetUniversalRequestSharedData {
    override fun invoke(): GetUniversalRequestSharedData {
        // Each call constructs a new GetAndroidUniversalRequestSharedData. The five lookups run in
        // argument order, and an entry of the wrong type throws ClassCastException at its cast, so
        // later lookups are never reached.
        return GetAndroidUniversalRequestSharedData(
            (registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps),
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository),
            (registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository),
            (registry.resolveService(ServiceKey("", GetLimitedSessionToken::class)) as GetLimitedSessionToken),
            (registry.resolveService(ServiceKey("", DeveloperConsentRepository::class)) as DeveloperConsentRepository)
        )
    }
}
