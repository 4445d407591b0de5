/*
 * Delegates creation of the load coroutine scope to UnityAdsModule.loadCoroutineScope, passing
 * dispatchers, an exception handler and a Job taken from the ServicesRegistry. The handler and the
 * Job come from the named keys "sdk" and "public_job", unlike the dispatchers lookup.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import kotlin.Function0

/**
 * Holds both the module, which builds the scope, and the registry, which supplies the parts.
 */
internal class LoadCoroutineScopeProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) : Lambda<CoroutineScope>(0), Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope {
        // The Job goes in positionally as the third argument after two named ones, which Kotlin
        // accepts because it sits in its declared position.
        return module.loadCoroutineScope(
            dispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
            coroutineExceptionHandler = registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler,
            registry.resolveService(ServiceKey("public_job", Job::class)) as Job
        )
    }
}
