/*
 * Assembles AndroidGetInitializationData from two registry entries: the initialization request
 * payload builder and the shared data source for universal requests.
 * AndroidBuildHeaderBiddingToken also takes a GetInitializationData, so this output type matches
 * one of that builder's inputs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetInitializationData
import com.unity3d.ads.core.domain.GetInitializationData
import com.unity3d.ads.core.domain.GetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

import kotlin.jvm.internal.Lambda

import kotlin.Function0

internal class GetInitializationDataProvider(private val registry: ServicesRegistry) : Lambda<GetInitializationData>(0), Function0<GetInitializationData> {
    override fun invoke(): GetInitializationData {
        // The payload builder is looked up first and the shared-data source second, and either
        // cast throws if the registry returns another type.
        return AndroidGetInitializationData(
            getInitializationRequestPayload = registry.resolveService(ServiceKey("", GetInitializationRequestPayload::class)) as GetInitializationRequestPayload,
            getUniversalRequestSharedData = registry.resolveService(ServiceKey("", GetUniversalRequestSharedData::class)) as GetUniversalRequestSharedData
        )
    }
}
