/*
 * Creates an AdPlayerScope on the dispatcher registered under the name default_dispatcher, and
 * ServiceProviderInitialize1179 requests a CoroutineScope under the AdPlayerScope key.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import kotlinx.coroutines.CoroutineDispatcher as CoroutineDispatcherHandle

internal class ServiceProviderInitialize1173(private val registry: ServicesRegistry): () -> AdPlayerScope {
    override fun invoke(): AdPlayerScope {
	return AdPlayerScope(
		registry.resolveService<CoroutineDispatcherHandle>(key = ServiceKey("default_dispatcher", CoroutineDispatcherHandle::class)),
	)
    }
}
