/*
 * Obtains the show coroutine scope from UnityAdsModule.showCoroutineScope, passing the registry's
 * dispatchers, the exception handler keyed "sdk" and the Job keyed "public_job".
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import kotlin.Function0

internal class ShowCoroutineScopeProvider(private val module: UnityAdsModule, private val registry: ServicesRegistry) : Lambda<CoroutineScope>(0), Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope {
        // Takes the same three inputs as LoadCoroutineScopeProvider, so whether the load and show
        // scopes share one Job depends on what the registry returns for "public_job".
        return module.showCoroutineScope(
            dispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
            coroutineExceptionHandler = registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler,
            registry.resolveService(ServiceKey("public_job", Job::class)) as Job
        )
    }
}
