/*
 * Creates the proto DataStore of ByteStringStore records by delegating to
 * UnityAdsModule.privacyFsmDataStore with the Context and the dispatcher named io_dispatcher.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlinx.coroutines.CoroutineDispatcher as CoroutineDispatcherHandle
import androidx.datastore.core.DataStore as ProtoDataStore

internal class ServiceProviderInitialize118(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry): () -> ProtoDataStore<ByteStringStoreOuterClass.ByteStringStore> {
    override fun invoke(): ProtoDataStore<ByteStringStoreOuterClass.ByteStringStore> {
	// Only these two inputs come from the registry, and everything else about the store is decided
	// inside the module method.
	return moduleInstance.privacyFsmDataStore(
		registry.resolveService<Context>(key = ServiceKey("", Context::class)),
		registry.resolveService<CoroutineDispatcherHandle>(key = ServiceKey("io_dispatcher", CoroutineDispatcherHandle::class)),
	)
    }
}
