/*
 * Produces a GetAndroidAdDataRefreshRequest from four registry entries: the universal-request
 * builder for payloads and the session, device-info and campaign repositories. All lookups and
 * casts happen inside invoke, because the constructor only keeps the registry reference.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAndroidAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.internal.Lambda

import kotlin.Function0

/**
 * The declared result is GetAdDataRefreshRequest, while the class actually built is
 * GetAndroidAdDataRefreshRequest.
 */
internal class GetAdDataRefreshRequestProvider(private val registry: ServicesRegistry) : Lambda<GetAdDataRefreshRequest>(0), Function0<GetAdDataRefreshRequest> {
    override fun invoke(): GetAdDataRefreshRequest {
        // If any of the four casts throws ClassCastException, construction stops and no partly
        // wired request builder is returned.
        return GetAndroidAdDataRefreshRequest(
            getUniversalRequestForPayLoad = registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
            sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            deviceInfoRepository = registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            campaignRepository = registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository
        )
    }
}
