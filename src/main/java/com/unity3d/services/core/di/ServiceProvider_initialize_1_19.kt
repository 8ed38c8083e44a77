/*
 * Wraps the DataStore registered under privacy_fsm.pb in a ByteStringDataSource, using the
 * module's privacyFsmDataStore.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import kotlin.jvm.internal.Lambda
import androidx.datastore.core.DataStore as c

internal class ServiceProvider_initialize_1_19(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : Lambda<ByteStringDataSource>(0), () -> ByteStringDataSource {

  override fun invoke(): ByteStringDataSource {
    return moduleInstance.privacyFsmDataStore(
        registry.resolveService(ServiceKey("privacy_fsm.pb", c::class)))
  }
}
