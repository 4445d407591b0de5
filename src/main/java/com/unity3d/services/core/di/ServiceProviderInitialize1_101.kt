/*
 * Creates a GetCachedAsset from the registered CacheRepository and Context.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.GetCachedAsset

internal class ServiceProviderInitialize1_101 (private val registry: ServicesRegistry) : () -> GetCachedAsset {
    override fun invoke(): GetCachedAsset {
        // The cast to non-null Context means a null context entry fails here instead of reaching
        // GetCachedAsset, and each call builds a new instance.
        return GetCachedAsset(
            (registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository),
            (registry.resolveService(ServiceKey("", Context::class)) as Context)
        )
    }
}
