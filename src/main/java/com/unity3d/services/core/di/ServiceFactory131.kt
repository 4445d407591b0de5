package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonIsOMActivated
import com.unity3d.ads.core.domain.om.IsOMActivated

/**
 * Factory for creating [CommonIsOMActivated] instances.
 */
internal class ServiceFactory131(private val registry: ServicesRegistry) : () -> IsOMActivated {

    /**
     * Invoke the factory to create a [CommonIsOMActivated] instance with dependencies.
     * @return An instance of [CommonIsOMActivated].
     */
    override fun invoke(): IsOMActivated = CommonIsOMActivated(
        registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository
    )
}
