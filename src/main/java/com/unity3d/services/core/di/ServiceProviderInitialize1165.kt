/*
 * Builds an InitializeStateLoadWeb by pulling its three collaborators out of the services registry
 * each time the provider is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.network.core.HttpClient

internal class ServiceProviderInitialize1165(private val registry: ServicesRegistry): () -> InitializeStateLoadWeb {
    override fun invoke(): InitializeStateLoadWeb {
	// Arguments are positional, so their order must match the InitializeStateLoadWeb constructor:
	// dispatchers, then the network-error state, then the HTTP client.
	return InitializeStateLoadWeb(
		registry.resolveService<ISDKDispatchers>(key = ServiceKey("", ISDKDispatchers::class)),
		registry.resolveService<InitializeStateNetworkError>(key = ServiceKey("", InitializeStateNetworkError::class)),
		registry.resolveService<HttpClient>(key = ServiceKey("", HttpClient::class)),
	)
    }
}
