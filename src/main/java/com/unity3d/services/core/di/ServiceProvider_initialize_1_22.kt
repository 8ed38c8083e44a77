/*
 * Builds the glinfo DataStore from the Context, the io_dispatcher dispatcher and the DataMigration
 * registered as glinfo.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher as x
import androidx.datastore.core.DataMigration as b
import androidx.datastore.core.DataStore as c

internal class ServiceProvider_initialize_1_22(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : Lambda<c<ByteStringStoreOuterClass.ByteStringStore>>(0),
    () -> c<ByteStringStoreOuterClass.ByteStringStore> {

  override fun invoke(): c<ByteStringStoreOuterClass.ByteStringStore> {
    // The migration is the extra input beyond the native configuration store's two. Its qualifier,
    // glinfo, differs from the glinfo.pb key that the data source factory uses to fetch the
    // finished store.
    return moduleInstance.glInfoDataStore(
        registry.resolveService(ServiceKey("", Context::class)),
        registry.resolveService(ServiceKey("io_dispatcher", x::class)),
        registry.resolveService(ServiceKey("glinfo", b::class)))
  }
}
