package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Factory for creating a [CoroutineScope] for OMID.
 * @param module The UnityAdsModule that contains the OMID coroutine scope creation method.
 * @param registry The ServicesRegistry from which the dependencies of the scope are resolved.
 */
internal class ServiceFactory12(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> CoroutineScope {

    /**
     * Invoke the factory to create a CoroutineScope.
     * @return An instance of CoroutineScope.
     */
    override fun invoke(): CoroutineScope = module.omidCoroutineScope(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler,
        registry.resolveService(ServiceKey("public_job", Job::class)) as Job
    )
}
