package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import kotlinx.coroutines.Job

/**
 * Factory for creating a [Job].
 * @param module The UnityAdsModule that contains the public API job creation method.
 * @param registry The ServicesRegistry from which the dependencies of the job are resolved.
 */
internal class ServiceFactory13(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> Job {

    /**
     * Invoke the factory to create a Job.
     * @return An instance of Job.
     */
    override fun invoke(): Job = module.publicApiJob(
        registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository
    )
}
