package garteto.api

import garteto.apiconfig.CacheSettings
import garteto.apiconfig.RequestSettings
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.io.File

/** How an API is called: its request settings and, if any, where its answers are cached. */
class ApiConfig(@JvmField val requestSettings: RequestSettings? = null, @JvmField val cacheSettings: CacheSettings? = null) {
    companion object {
        @JvmField val DEFAULT = ApiConfig()
    }
}

/** Makes the app's APIs: the given implementations of the app's own servers' APIs, else Retrofit's. */
class ApiProvider(private val retrofit: Retrofit, private val services: Map<Class<*>, Any> = emptyMap()) {
    private val cachedRetrofits = HashMap<File, Retrofit>()
    /**
     * A service given in services wins over Retrofit; cast checks its type.
     */
    fun <T> create(type: Class<T>, config: ApiConfig): T = services[type]?.let(type::cast) ?: cached(config).create(type)

    fun <T> get(type: Class<T>, config: ApiConfig): T = create(type, config)

    private fun cached(config: ApiConfig): Retrofit {
        val cache = config.cacheSettings?.diskCache ?: return retrofit
        return synchronized(cachedRetrofits) {
            // One Retrofit per cache directory, so configs that share a directory share one OkHttp
            // Cache.
            cachedRetrofits.getOrPut(cache.directory) {
                // Keeps the base client's settings when the call factory is an OkHttpClient, else
                // starts from a new builder.
                val client = (retrofit.callFactory() as? OkHttpClient)?.newBuilder() ?: OkHttpClient.Builder()
                retrofit.newBuilder().client(client.cache(Cache(cache.directory, CACHE_SIZE)).build()).build()
            }
        }
    }

    private companion object {
        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes.
         */
        const val CACHE_SIZE = 10L * 1024 * 1024
    }
}
