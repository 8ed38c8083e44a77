/*
 * Wraps the registry's IEventSender in a StoreWebViewEventSender, resolving the sender again on
 * each invoke rather than holding one between calls.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.StoreWebViewEventSender

internal class ServiceProviderInitialize1168(private val registry: ServicesRegistry): () -> StoreWebViewEventSender {
    override fun invoke(): StoreWebViewEventSender {
	return StoreWebViewEventSender(
		registry.resolveService<IEventSender>(key = ServiceKey("", IEventSender::class)),
	)
    }
}
