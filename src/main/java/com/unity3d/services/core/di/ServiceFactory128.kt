package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.OmImpressionOccurred

/**
 * Factory for creating [AndroidOmImpressionOccurred] instances.
 */
internal class ServiceFactory128(private val registry: ServicesRegistry) : () -> OmImpressionOccurred {

    /**
     * Invoke the factory to create an [AndroidOmImpressionOccurred] instance with dependencies.
     * @return An instance of [AndroidOmImpressionOccurred].
     */
    override fun invoke(): OmImpressionOccurred = AndroidOmImpressionOccurred(
        registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository,
        registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
    )
}
