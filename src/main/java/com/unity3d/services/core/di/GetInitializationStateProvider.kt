/*
 * Returns a CommonGetInitializationState backed by the registry's SessionRepository, which is
 * resolved again on each invocation.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetInitializationState
import com.unity3d.ads.core.domain.GetInitializationState

import kotlin.jvm.internal.Lambda

import kotlin.Function0

internal class GetInitializationStateProvider(private val registry: ServicesRegistry) : Lambda<GetInitializationState>(0), Function0<GetInitializationState> {
    override fun invoke(): GetInitializationState {
        // SetInitializationStateProvider resolves the same SessionRepository key, so reads and
        // writes of initialization state both go through whatever instance the registry returns
        // for it.
        return CommonGetInitializationState(sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
