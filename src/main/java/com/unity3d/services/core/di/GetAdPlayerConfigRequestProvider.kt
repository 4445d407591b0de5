/*
 * Turns the registry's GetUniversalRequestForPayLoad into a GetAndroidAdPlayerConfigRequest on
 * demand, keeping only the registry reference between calls.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAndroidAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.internal.Lambda

import kotlin.Function0

internal class GetAdPlayerConfigRequestProvider(private val registry: ServicesRegistry) : Lambda<GetAdPlayerConfigRequest>(0), Function0<GetAdPlayerConfigRequest> {
    override fun invoke(): GetAdPlayerConfigRequest {
        // There is a single lookup, so a registry value that is not a
        // GetUniversalRequestForPayLoad makes this one cast throw ClassCastException.
        return GetAndroidAdPlayerConfigRequest(getUniversalRequestForPayLoad = registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad)
    }
}
