package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.events.GetCommonTransactionRequest
import com.unity3d.ads.core.domain.events.GetTransactionRequest

/**
 * Factory for creating [GetCommonTransactionRequest] instances.
 */
internal class ServiceFactory118(private val registry: ServicesRegistry) : () -> GetTransactionRequest {

    /**
     * Invoke the factory to create a [GetCommonTransactionRequest] instance with dependencies.
     * @return An instance of [GetCommonTransactionRequest].
     */
    override fun invoke(): GetTransactionRequest = GetCommonTransactionRequest(
        registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository
    )
}
