/*
 * Builds CommonGetIsFileCache from the registry's cache repository and diagnostic-event sender,
 * the same pair that CacheFileProvider and ClearCacheProvider request.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CommonGetIsFileCache
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlin.jvm.internal.Lambda

import kotlin.Function0

internal class GetIsFileCacheProvider(private val registry: ServicesRegistry) : Lambda<GetIsFileCache>(0), Function0<GetIsFileCache> {
    override fun invoke(): GetIsFileCache {
        // Creates a new instance per call, using both lookups with the same key form as the other
        // cache factories.
        return CommonGetIsFileCache(
            cacheRepository = registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository,
            sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }
}
