package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.TriggerInitializeListener
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Factory for creating [TriggerInitializeListener] instances.
 */
internal class ServiceFactory114(private val registry: ServicesRegistry) : () -> TriggerInitializeListener {

    /**
     * Invoke the factory to create a [TriggerInitializeListener] instance with dependencies.
     * @return An instance of [TriggerInitializeListener].
     */
    override fun invoke(): TriggerInitializeListener = TriggerInitializeListener(
        registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
    )
}
