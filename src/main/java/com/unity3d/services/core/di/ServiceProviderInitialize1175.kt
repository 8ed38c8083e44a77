package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics
import kotlinx.coroutines.CoroutineDispatcher as CoroutineDispatcherHandle
import garteto.reflect.Reflection

/**
 * Two CoroutineDispatcherHandle values are passed, told apart only by name: "main_dispatcher"
 * comes before "default_dispatcher". Both share a type, so swapping them still compiles but hands
 * each role the wrong dispatcher.
 */
internal class ServiceProviderInitialize1175(private val registry: ServicesRegistry): () -> AndroidGetWebViewContainerUseCase {
    override fun invoke(): AndroidGetWebViewContainerUseCase {
	return AndroidGetWebViewContainerUseCase(
		registry.resolveService<Context>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(Context::class.java))),
		registry.resolveService<AndroidWebViewClient>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(AndroidWebViewClient::class.java))),
		registry.resolveService<SendWebViewClientErrorDiagnostics>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(SendWebViewClientErrorDiagnostics::class.java))),
		registry.resolveService<CoroutineDispatcherHandle>(key = ServiceKey("main_dispatcher", Reflection.factory.getOrCreateKotlinClass(CoroutineDispatcherHandle::class.java))),
		registry.resolveService<CoroutineDispatcherHandle>(key = ServiceKey("default_dispatcher", Reflection.factory.getOrCreateKotlinClass(CoroutineDispatcherHandle::class.java))),
	)
    }
}
