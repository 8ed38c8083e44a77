/*
 * Supplies an InitializeStateReset whose only dependency, the SDK dispatchers, is looked up in the
 * registry by type on every invoke call.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateReset

internal class ServiceProviderInitialize1166(private val registry: ServicesRegistry): () -> InitializeStateReset {
    override fun invoke(): InitializeStateReset {
	return InitializeStateReset(
		registry.resolveService<ISDKDispatchers>(key = ServiceKey("", ISDKDispatchers::class)),
	)
    }
}
