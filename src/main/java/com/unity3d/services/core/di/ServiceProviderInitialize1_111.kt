/*
 * Builds LegacyShowUseCase from seven services. They are the dispatcher named "main_dispatcher",
 * the Show use case, the ad and session repositories, diagnostic event sending, the operative
 * event API and the initialization state.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import kotlinx.coroutines.CoroutineDispatcher

internal class ServiceProviderInitialize1_111 (private val registry: ServicesRegistry) : () -> LegacyShowUseCase {
    override fun invoke(): LegacyShowUseCase {
        // This is the only provider here that asks for "main_dispatcher", while the others that
        // take a dispatcher request "default_dispatcher". Changing the name would give the use
        // case a different dispatcher registration.
        return LegacyShowUseCase(
            (registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher),
            (registry.resolveService(ServiceKey("", Show::class)) as Show),
            (registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository),
            (registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent),
            (registry.resolveService(ServiceKey("", GetOperativeEventApi::class)) as GetOperativeEventApi),
            (registry.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState),
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
        )
    }
}
