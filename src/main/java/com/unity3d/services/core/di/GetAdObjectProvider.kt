/*
 * Wraps the registry's AdRepository in a new CommonGetAdObject each time it is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.CommonGetAdObject
import com.unity3d.ads.core.domain.GetAdObject

import kotlin.jvm.internal.Lambda

import kotlin.Function0

internal class GetAdObjectProvider(private val registry: ServicesRegistry) : Lambda<GetAdObject>(0), Function0<GetAdObject> {
    override fun invoke(): GetAdObject {
        // AdRepository is the only dependency; it is resolved at call time and cast to that
        // interface.
        return CommonGetAdObject(
            adRepository = registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository
        )
    }
}
