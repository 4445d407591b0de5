package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

/**
 * Factory for creating [GetDiagnosticEventRequest] instances.
 */
internal class ServiceFactory120(private val registry: ServicesRegistry) : () -> GetDiagnosticEventRequest {

    /**
     * Invoke the factory to create a [GetDiagnosticEventRequest] instance with dependencies.
     * @return An instance of [GetDiagnosticEventRequest].
     */
    override fun invoke(): GetDiagnosticEventRequest = GetDiagnosticEventRequest(
        registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps
    )
}
