package garteto.follow

import garteto.api.ApiProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import org.koin.dsl.module

/** Following users (over the follow server's stand-in) and the APIs that cards fetch their media with. */
val followModule = module {
    single<FollowApi> { InMemoryFollowServer() }
    single { FollowRepository(get(), get(), get()) }
    single { ApiProvider(Retrofit.Builder().baseUrl("http://localhost/").client(OkHttpClient()).build()) }
}
