/*
 * Builds AndroidShow from the registry's ad repository, game server ID reader and diagnostic
 * sender, creating a new instance on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.AndroidShow
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show

import kotlin.jvm.internal.Lambda

import kotlin.Function0

internal class ShowProvider(private val registry: ServicesRegistry) : Lambda<Show>(0), Function0<Show> {
    override fun invoke(): Show {
        // GetAdObjectProvider resolves the same AdRepository key, so the show use case and ad
        // lookup draw on whatever repository the registry returns for it.
        return AndroidShow(
            adRepository = registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository,
            gameServerIdReader = registry.resolveService(ServiceKey("", GameServerIdReader::class)) as GameServerIdReader,
            sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }
}
