package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetAndroidTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData

/**
 * Factory for creating [GetAndroidTransactionData] instances.
 */
internal class ServiceFactory117(private val registry: ServicesRegistry) : () -> GetTransactionData {

    /**
     * Invoke the factory to create a [GetAndroidTransactionData] instance with dependencies.
     * @return An instance of [GetAndroidTransactionData].
     */
    override fun invoke(): GetTransactionData = GetAndroidTransactionData(
        registry.resolveService(ServiceKey("", GetByteStringId::class)) as GetByteStringId
    )
}
