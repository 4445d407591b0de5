package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver

/**
 * Factory for creating [EventObservers] instances.
 */
internal class ServiceFactory116(private val registry: ServicesRegistry) : () -> EventObservers {

    /**
     * Invoke the factory to create an [EventObservers] instance with dependencies.
     * @return An instance of [EventObservers].
     */
    override fun invoke(): EventObservers = EventObservers(
        registry.resolveService(ServiceKey("", OperativeEventObserver::class)) as OperativeEventObserver,
        registry.resolveService(ServiceKey("", DiagnosticEventObserver::class)) as DiagnosticEventObserver,
        registry.resolveService(ServiceKey("", TransactionEventObserver::class)) as TransactionEventObserver
    )
}
