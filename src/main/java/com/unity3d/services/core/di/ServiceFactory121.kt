package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

/**
 * Factory for creating [GetOperativeEventApi] instances.
 */
internal class ServiceFactory121(private val registry: ServicesRegistry) : () -> GetOperativeEventApi {

    /**
     * Invoke the factory to create a [GetOperativeEventApi] instance with dependencies.
     * @return An instance of [GetOperativeEventApi].
     */
    override fun invoke(): GetOperativeEventApi = GetOperativeEventApi(
        registry.resolveService(ServiceKey("", OperativeEventRepository::class)) as OperativeEventRepository,
        registry.resolveService(ServiceKey("", GetOperativeEventRequest::class)) as GetOperativeEventRequest
    )
}
