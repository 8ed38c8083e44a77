// Stand-in for Unity Ads' module of provided services (the Unity Ads SDK is not served): the dispatchers, the
// coroutine scope of ad shows and the SDK's data stores, with only the methods that the service factories in
// com/unity3d/services/core/di call. Each store keeps its bytes in a file of the app's data stores.
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore
import com.unity3d.ads.datastore.UniversalRequestStoreOuterClass.UniversalRequestStore
import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import java.io.InputStream
import java.io.OutputStream

/**
 * Supplies Dispatchers.Main, a show scope under a SupervisorJob child of the given job with the
 * error handler, and Jetpack DataStores, each keeping one file under the app's datastore folder
 * whose raw bytes are wrapped whole into a store message. A missing file reads as an empty byte
 * array, and the glinfo store also runs its one migration.
 */
class UnityAdsModule {
    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    fun showCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job) =
        CoroutineScope(SupervisorJob(parentJob) + errorHandler)

    fun privacyDataStore(dataStore: DataStore<ByteStringStore>) = ByteStringDataSource(dataStore)

    fun privacyFsmDataStore(context: Context, dispatcher: CoroutineDispatcher) =
        store(context, dispatcher, "privacy_fsm.pb", byteStrings)

    fun privacyFsmDataStore(dataStore: DataStore<ByteStringStore>) = ByteStringDataSource(dataStore)

    fun nativeConfigurationDataStore(context: Context, dispatcher: CoroutineDispatcher) =
        store(context, dispatcher, "native_configuration.pb", byteStrings)

    fun nativeConfigurationDataStore(dataStore: DataStore<ByteStringStore>) = ByteStringDataSource(dataStore)

    fun glInfoDataStore(context: Context, dispatcher: CoroutineDispatcher, migration: DataMigration<ByteStringStore>) =
        store(context, dispatcher, "glinfo.pb", byteStrings, listOf(migration))

    fun glInfoDataStore(dataStore: DataStore<ByteStringStore>) = ByteStringDataSource(dataStore)

    fun universalRequestDataStore(context: Context, dispatcher: CoroutineDispatcher) =
        store(context, dispatcher, "universal_request.pb", BytesSerializer(::UniversalRequestStore) { it.data })

    private val byteStrings = BytesSerializer(::ByteStringStore) { it.data }

    private fun <T> store(
        context: Context,
        dispatcher: CoroutineDispatcher,
        fileName: String,
        serializer: Serializer<T>,
        migrations: List<DataMigration<T>> = emptyList(),
    ): DataStore<T> = DataStoreFactory.create(serializer, null, migrations, CoroutineScope(dispatcher + SupervisorJob())) {
        context.dataStoreFile(fileName)
    }

    private class BytesSerializer<T>(private val wrap: (ByteArray) -> T, private val bytes: (T) -> ByteArray) :
        Serializer<T> {
        override val defaultValue: T = wrap(ByteArray(0))

        override suspend fun readFrom(input: InputStream): T = wrap(input.readBytes())

        override suspend fun writeTo(t: T, output: OutputStream) = output.write(bytes(t))
    }
}
