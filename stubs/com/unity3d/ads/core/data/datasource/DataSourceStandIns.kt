// Stand-ins for Unity Ads' data sources (the Unity Ads SDK is not served): each type with only the constructor that
// the service factories in com/unity3d/services/core/di call.
package com.unity3d.ads.core.data.datasource

import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass

interface WebviewConfigurationDataSource

/** A byte-string value kept in a data store. */
class ByteStringDataSource(val dataStore: DataStore<ByteStringStoreOuterClass.ByteStringStore>)
