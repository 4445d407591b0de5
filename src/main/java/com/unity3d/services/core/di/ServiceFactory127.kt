package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.OmFinishSession

/**
 * Factory for creating [AndroidOmFinishSession] instances.
 */
internal class ServiceFactory127(private val registry: ServicesRegistry) : () -> OmFinishSession {

    /**
     * Invoke the factory to create an [AndroidOmFinishSession] instance with dependencies.
     * @return An instance of [AndroidOmFinishSession].
     */
    override fun invoke(): OmFinishSession = AndroidOmFinishSession(
        registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository,
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
    )
}
