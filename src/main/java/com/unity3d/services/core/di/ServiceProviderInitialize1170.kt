/*
 * Builds a StoreEventListenerFactory from the registry's StoreWebViewEventSender, the type
 * ServiceProviderInitialize1168 constructs, so this factory can only be resolved if that sender
 * can be.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.StoreEventListenerFactory

internal class ServiceProviderInitialize1170(private val registry: ServicesRegistry): () -> StoreEventListenerFactory {
    override fun invoke(): StoreEventListenerFactory {
	return StoreEventListenerFactory(
		registry.resolveService<StoreWebViewEventSender>(key = ServiceKey("", StoreWebViewEventSender::class)),
	)
    }
}
