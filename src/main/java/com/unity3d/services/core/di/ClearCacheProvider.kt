/*
 * Supplies a CommonClearCache built from the registry's CacheRepository and SendDiagnosticEvent
 * whenever it is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.CommonClearCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlin.jvm.internal.Lambda

import kotlin.Function0

internal class ClearCacheProvider(private val registry: ServicesRegistry) : Lambda<ClearCache>(0), Function0<ClearCache> {
    override fun invoke(): ClearCache {
        // The cache repository is looked up before the diagnostic sender, and each lookup is cast
        // to its interface, so a mismatched entry throws here.
        return CommonClearCache(
            cacheRepository = registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository,
            sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }
}
