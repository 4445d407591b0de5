/*
 * Builds a coroutine scope through the module's getTokenCoroutineScope from the SDK dispatchers,
 * the "sdk" exception handler and the "public_job" job.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class ServiceProviderInitialize1_11 (private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        // It takes the same three inputs as the transaction scope provider, so both request the
        // same "public_job" key, and only the module factory method differs.
        return moduleInstance.getTokenCoroutineScope(
            (registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers),
            (registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler),
            (registry.resolveService(ServiceKey("public_job", Job::class)) as Job)
        )
    }
}
