/*
 * Needs no registry because it is an object, and each invoke constructs a new
 * GatewayStoreExceptionHandler, typed only as StoreExceptionHandler.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.core.GatewayStoreExceptionHandler
import com.unity3d.services.store.core.StoreExceptionHandler

internal object ServiceProviderInitialize1169: () -> StoreExceptionHandler {
    override fun invoke(): StoreExceptionHandler {
	return GatewayStoreExceptionHandler(
	)
    }
}
