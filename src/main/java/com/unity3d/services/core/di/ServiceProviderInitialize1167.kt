/*
 * Creates a StoreMonitor around the registry's StoreExceptionHandler, the interface that
 * ServiceProviderInitialize1169 builds as a GatewayStoreExceptionHandler.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.core.StoreExceptionHandler

internal class ServiceProviderInitialize1167(private val registry: ServicesRegistry): () -> StoreMonitor {
    override fun invoke(): StoreMonitor {
	return StoreMonitor(
		registry.resolveService<StoreExceptionHandler>(key = ServiceKey("", StoreExceptionHandler::class)),
	)
    }
}
