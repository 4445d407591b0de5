/*
 * Creates AndroidGetInitializationRequestPayload from four ServicesRegistry entries: client info,
 * the session and device-info repositories, and the legacy user-consent repository.
 * BuildHeaderBiddingTokenProvider also requests GetClientInfo, SessionRepository and
 * DeviceInfoRepository, so both factories read the same registry keys for these three.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationRequestPayload

import kotlin.jvm.internal.Lambda

import kotlin.Function0

internal class GetInitializationRequestPayloadProvider(private val registry: ServicesRegistry) : Lambda<GetInitializationRequestPayload>(0), Function0<GetInitializationRequestPayload> {
    override fun invoke(): GetInitializationRequestPayload {
        // The four lookups run in the order written. In this package, only this provider requests
        // LegacyUserConsentRepository.
        return AndroidGetInitializationRequestPayload(
            getClientInfo = registry.resolveService(ServiceKey("", GetClientInfo::class)) as GetClientInfo,
            sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            deviceInfoRepository = registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            legacyUserConsentRepository = registry.resolveService(ServiceKey("", LegacyUserConsentRepository::class)) as LegacyUserConsentRepository
        )
    }
}
