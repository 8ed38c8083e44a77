package garteto.dashboard

import com.renlenex.profile.service.InMemoryProfileStateServer
import com.renlenex.profile.service.ProfileStateApiService
import org.koin.dsl.module

/** The stats dashboard's and tops lists' APIs, over the stats server's stand-ins (the tops one served by ApiProvider). */
val dashboardModule = module {
    // Both are singletons, so every injection shares one instance and whatever it keeps in memory.
    single<ProfileStateApiService> { InMemoryProfileStateServer() }
    single { com.renlenex.studio.profile.datasource.api.InMemoryStatsServer() }
}
