/*
 * Assembles an AndroidBuildHeaderBiddingToken on demand from nine collaborators held in the
 * ServicesRegistry. Each collaborator is looked up by a ServiceKey that pairs a name string with
 * the wanted Kotlin class, and the result is cast to that type. A registry entry of another type
 * therefore fails with ClassCastException only when invoke runs, not when the provider is created.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidBuildHeaderBiddingToken
import com.unity3d.ads.core.domain.BuildHeaderBiddingToken
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

import kotlin.jvm.internal.Lambda

import kotlin.Function0

/**
 * Extending Lambda with arity 0 and implementing Function0 lets callers hold this as a plain
 * no-argument factory; the constructor only stores the registry and touches no service.
 */
internal class BuildHeaderBiddingTokenProvider(private val registry: ServicesRegistry) : Lambda<BuildHeaderBiddingToken>(0), Function0<BuildHeaderBiddingToken> {
    override fun invoke(): BuildHeaderBiddingToken {
        // Every call constructs a fresh token builder, and Kotlin evaluates the named arguments in
        // written order, so GetByteStringId is resolved first and TcfRepository last;
        // GetInitializationData is among the inputs.
        return AndroidBuildHeaderBiddingToken(
            getByteStringId = registry.resolveService(ServiceKey("", GetByteStringId::class)) as GetByteStringId,
            getClientInfo = registry.resolveService(ServiceKey("", GetClientInfo::class)) as GetClientInfo,
            getSharedDataTimestamps = registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps,
            getLimitedSessionToken = registry.resolveService(ServiceKey("", GetLimitedSessionToken::class)) as GetLimitedSessionToken,
            getInitializationData = registry.resolveService(ServiceKey("", GetInitializationData::class)) as GetInitializationData,
            deviceInfoRepository = registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            campaignRepository = registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository,
            tcfRepository = registry.resolveService(ServiceKey("", TcfRepository::class)) as TcfRepository
        )
    }
}
