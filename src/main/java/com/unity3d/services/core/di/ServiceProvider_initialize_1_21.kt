/*
 * Wraps the DataStore registered as native_configuration.pb in a ByteStringDataSource through the
 * module.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import kotlin.jvm.internal.Lambda
import androidx.datastore.core.DataStore as c

internal class ServiceProvider_initialize_1_21(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : Lambda<ByteStringDataSource>(0), () -> ByteStringDataSource {

  override fun invoke(): ByteStringDataSource {
    // The qualifier must match the file name the store was registered under, or another store is
    // read.
    return moduleInstance.nativeConfigurationDataStore(
        registry.resolveService(ServiceKey("native_configuration.pb", c::class)))
  }
}
