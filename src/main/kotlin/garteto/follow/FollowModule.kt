/*
 * Koin module for the follow flow. One in-memory FollowApi is shared by FollowRepository and
 * FollowHelper. One users server reads the signed-in id through UserSession. An ApiProvider maps
 * API interfaces to the instances it should hand out.
 */
package garteto.follow

import com.renlenex.studio.profile.service.InMemoryUsersServer
import com.renlenex.studio.profile.service.RecentFollowedArtistsAPI
import com.renlenex.studio.renlenex.profile.service.SearchUserAPI
import com.renlenex.studio.renlenex.profile.service.UserSuggestionAPI
import garteto.api.ApiProvider
import garteto.navigation.ProfileNavigator
import garteto.usersession.UserSession
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import org.koin.dsl.module

/** Following users (over the follow server's stand-in), the users' and cards' APIs, the profile navigation. */
val followModule = module {
    single<FollowApi> { InMemoryFollowServer() }
    // The three get() calls resolve by parameter type (UserSession, LoginLauncher, FollowApi).
    // Each needs a definition in the loaded modules, or Koin fails when this single is first
    // resolved.
    single { FollowRepository(get(), get(), get()) }
    single { FollowHelper(get(), get()) }
    // The user id is passed as a lambda rather than a value, so the server can read it when it
    // needs it instead of fixing it at creation.
    single { InMemoryUsersServer(get()) { get<UserSession>().getUserId() } }
    single {
        // The three user APIs all map to the same InMemoryUsersServer single, so they share its
        // state.
        ApiProvider(
            Retrofit.Builder().baseUrl("http://localhost/").client(OkHttpClient()).build(),
            mapOf(
                RecentFollowedArtistsAPI::class.java to get<InMemoryUsersServer>(),
                SearchUserAPI::class.java to get<InMemoryUsersServer>(),
                UserSuggestionAPI::class.java to get<InMemoryUsersServer>(),
                com.renlenex.studio.profile.datasource.api.StatsAPI::class.java to get<com.renlenex.studio.profile.datasource.api.InMemoryStatsServer>(),
            ),
        )
    }
    single { ProfileNavigator() }
}
