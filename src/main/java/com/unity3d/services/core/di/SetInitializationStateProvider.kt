/*
 * Returns a CommonSetInitializationState backed by the registry's SessionRepository, which is
 * resolved each time the provider is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonSetInitializationState
import com.unity3d.ads.core.domain.SetInitializationState

import kotlin.jvm.internal.Lambda

import kotlin.Function0

internal class SetInitializationStateProvider(private val registry: ServicesRegistry) : Lambda<SetInitializationState>(0), Function0<SetInitializationState> {
    override fun invoke(): SetInitializationState {
        // Uses the same SessionRepository key as GetInitializationStateProvider, so the setter and
        // the getter share whatever instance the registry returns.
        return CommonSetInitializationState(sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
