/*
 * Creates the DataStore of UniversalRequestStore through the module's universalRequestDataStore.
 * The Context and the io_dispatcher dispatcher are both looked up when invoke runs.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.datastore.UniversalRequestStoreOuterClass
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher as x
import androidx.datastore.core.DataStore as c

internal class ServiceProvider_initialize_1_24(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : Lambda<c<UniversalRequestStoreOuterClass.UniversalRequestStore>>(0),
    () -> c<UniversalRequestStoreOuterClass.UniversalRequestStore> {

  override fun invoke(): c<UniversalRequestStoreOuterClass.UniversalRequestStore> {
    // The inputs match the native configuration store's, but the stored message type differs, so
    // each store needs its own registration.
    return moduleInstance.universalRequestDataStore(
        registry.resolveService(ServiceKey("", Context::class)),
        registry.resolveService(ServiceKey("io_dispatcher", x::class)))
  }
}
