package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonGetOmData
import com.unity3d.ads.core.domain.om.GetOmData

/**
 * Factory for creating [CommonGetOmData] instances.
 */
internal class ServiceFactory130(private val registry: ServicesRegistry) : () -> GetOmData {

    /**
     * Invoke the factory to create a [CommonGetOmData] instance with dependencies.
     * @return An instance of [CommonGetOmData].
     */
    override fun invoke(): GetOmData = CommonGetOmData(
        registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository
    )
}
