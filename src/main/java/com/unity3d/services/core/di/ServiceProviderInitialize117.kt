/*
 * Obtains the privacy ByteStringDataSource by passing a proto DataStore to
 * UnityAdsModule.privacyDataStore, which does the actual construction.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import androidx.datastore.core.DataStore as ProtoDataStore

internal class ServiceProviderInitialize117(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry): () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
	// The key pairs the name privacy.pb with the raw ProtoDataStore class, so the ByteStringStore
	// type argument appears only in the requested type and not in the key.
	return moduleInstance.privacyDataStore(
		registry.resolveService<ProtoDataStore<ByteStringStoreOuterClass.ByteStringStore>>(key = ServiceKey("privacy.pb", ProtoDataStore::class)),
	)
    }
}
