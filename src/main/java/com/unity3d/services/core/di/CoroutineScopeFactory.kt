/*
 * Produces a coroutine scope by passing the registry's dispatchers, exception handler and job to
 * UnityAdsModule.showCoroutineScope rather than constructing one here.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job as k

import kotlinx.coroutines.CoroutineScope as z

internal class CoroutineScopeFactory(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> z {
    /**
     * The handler and job are looked up under the names "sdk" and "public_job", so other handlers
     * or jobs registered for the same types under other names are not picked.
     */
    override operator fun invoke(): z = moduleInstance.showCoroutineScope(
        registry.resolveService(
            ServiceKey("", ISDKDispatchers::class)
        ) as ISDKDispatchers,
        registry.resolveService(
            ServiceKey("sdk", CoroutineExceptionHandler::class)
        ) as CoroutineExceptionHandler,
        registry.resolveService(
            ServiceKey("public_job", k::class)
        ) as k,
    )
}
