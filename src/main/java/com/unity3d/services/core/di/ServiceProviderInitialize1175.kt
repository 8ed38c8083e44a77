/*
 * Assembles AndroidGetWebViewContainerUseCase from the Context, the AndroidWebViewClient type that
 * ServiceProviderInitialize1174 builds, a sender of client error diagnostics and two coroutine
 * dispatchers.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics
import kotlinx.coroutines.CoroutineDispatcher as CoroutineDispatcherHandle

internal class ServiceProviderInitialize1175(private val registry: ServicesRegistry): () -> AndroidGetWebViewContainerUseCase {
    override fun invoke(): AndroidGetWebViewContainerUseCase {
	// Both dispatchers have the same type and differ only by the names main_dispatcher and
	// default_dispatcher, so swapping the last two lines would still compile but would put each
	// dispatcher in the other's slot.
	return AndroidGetWebViewContainerUseCase(
		registry.resolveService<Context>(key = ServiceKey("", Context::class)),
		registry.resolveService<AndroidWebViewClient>(key = ServiceKey("", AndroidWebViewClient::class)),
		registry.resolveService<SendWebViewClientErrorDiagnostics>(key = ServiceKey("", SendWebViewClientErrorDiagnostics::class)),
		registry.resolveService<CoroutineDispatcherHandle>(key = ServiceKey("main_dispatcher", CoroutineDispatcherHandle::class)),
		registry.resolveService<CoroutineDispatcherHandle>(key = ServiceKey("default_dispatcher", CoroutineDispatcherHandle::class)),
	)
    }
}
