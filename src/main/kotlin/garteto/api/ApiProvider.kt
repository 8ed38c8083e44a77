package garteto.api

import retrofit2.Retrofit

/** How an API is called; every API here takes the default. */
enum class ApiConfig { DEFAULT }

/** Makes the app's Retrofit APIs. */
class ApiProvider(private val retrofit: Retrofit) {
    fun <T> create(type: Class<T>, config: ApiConfig): T = retrofit.create(type)
}
