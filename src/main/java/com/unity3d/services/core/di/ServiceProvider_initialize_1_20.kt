/*
 * Creates the native configuration DataStore of ByteStringStore through the module. It is given
 * the Context and the dispatcher registered as io_dispatcher.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher as x
import androidx.datastore.core.DataStore as c

internal class ServiceProvider_initialize_1_20(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : Lambda<c<ByteStringStoreOuterClass.ByteStringStore>>(0),
    () -> c<ByteStringStoreOuterClass.ByteStringStore> {

  override fun invoke(): c<ByteStringStoreOuterClass.ByteStringStore> {
    // This two-argument overload builds the store itself. The one-argument overload used by
    // another factory wraps a store already registered as native_configuration.pb.
    return moduleInstance.nativeConfigurationDataStore(
        registry.resolveService(ServiceKey("", Context::class)),
        registry.resolveService(ServiceKey("io_dispatcher", x::class)))
  }
}
