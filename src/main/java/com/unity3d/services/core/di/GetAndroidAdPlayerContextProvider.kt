/*
 * Builds GetAndroidAdPlayerContext from the device-info and session repositories held in the
 * ServicesRegistry. Here the declared result type and the constructed class are the same, so
 * callers receive GetAndroidAdPlayerContext directly.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidAdPlayerContext

import kotlin.jvm.internal.Lambda

import kotlin.Function0

internal class GetAndroidAdPlayerContextProvider(private val registry: ServicesRegistry) : Lambda<GetAndroidAdPlayerContext>(0), Function0<GetAndroidAdPlayerContext> {
    override fun invoke(): GetAndroidAdPlayerContext {
        // Following argument order, device info is resolved before the session repository, and a
        // new context object is made on each call.
        return GetAndroidAdPlayerContext(
            deviceInfoRepository = registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        )
    }
}
