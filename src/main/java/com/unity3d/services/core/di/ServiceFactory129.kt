package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmInteraction

/**
 * Factory for creating [AndroidOmInteraction] instances.
 */
internal class ServiceFactory129(private val registry: ServicesRegistry) : () -> AndroidOmInteraction {

    /**
     * Invoke the factory to create an [AndroidOmInteraction] instance with dependencies.
     * @return An instance of [AndroidOmInteraction].
     */
    override fun invoke(): AndroidOmInteraction = AndroidOmInteraction(
        registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository,
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
    )
}
