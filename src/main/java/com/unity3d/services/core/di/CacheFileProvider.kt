/*
 * Supplies a CommonCacheFile wired to the registry's CacheRepository and SendDiagnosticEvent,
 * acting as a no-argument factory over the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CacheFile
import com.unity3d.ads.core.domain.CommonCacheFile
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlin.jvm.internal.Lambda

import kotlin.Function0

internal class CacheFileProvider(private val registry: ServicesRegistry) : Lambda<CacheFile>(0), Function0<CacheFile> {
    override fun invoke(): CacheFile {
        // Creates a new instance per call, with both dependencies taken from the registry at that
        // moment rather than when the provider was built.
        return CommonCacheFile(
            cacheRepository = registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository,
            sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }
}
