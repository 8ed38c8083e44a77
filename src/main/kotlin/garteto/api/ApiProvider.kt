package garteto.api

import retrofit2.Retrofit

/** How an API is called; every API here takes the default. */
enum class ApiConfig { DEFAULT }

/** Makes the app's APIs: the given implementations of the app's own servers' APIs, else Retrofit's. */
class ApiProvider(private val retrofit: Retrofit, private val services: Map<Class<*>, Any> = emptyMap()) {
    fun <T> create(type: Class<T>, config: ApiConfig): T = services[type]?.let(type::cast) ?: retrofit.create(type)
}
