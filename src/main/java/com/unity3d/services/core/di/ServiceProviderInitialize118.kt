package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlinx.coroutines.CoroutineDispatcher as CoroutineDispatcherHandle
import androidx.datastore.core.DataStore as ProtoDataStore
import garteto.reflect.Reflection

/**
 * Creates the byte-string store through the module's privacyFsmDataStore. Its file work is given
 * the "io_dispatcher" handle rather than the default or main one; the Context is resolved under
 * the empty name.
 */
internal class ServiceProviderInitialize118(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry): () -> ProtoDataStore<ByteStringStoreOuterClass.ByteStringStore> {
    override fun invoke(): ProtoDataStore<ByteStringStoreOuterClass.ByteStringStore> {
	return moduleInstance.privacyFsmDataStore(
		registry.resolveService<Context>(key = ServiceKey("", Reflection.factory.getOrCreateKotlinClass(Context::class.java))),
		registry.resolveService<CoroutineDispatcherHandle>(key = ServiceKey("io_dispatcher", Reflection.factory.getOrCreateKotlinClass(CoroutineDispatcherHandle::class.java))),
	)
    }
}
