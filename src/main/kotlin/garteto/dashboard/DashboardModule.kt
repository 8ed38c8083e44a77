package garteto.dashboard

import com.renlenex.profile.service.InMemoryProfileStateServer
import com.renlenex.profile.service.ProfileStateApiService
import org.koin.dsl.module

/** The stats dashboard's API, over the stats server's stand-in. */
val dashboardModule = module {
    single<ProfileStateApiService> { InMemoryProfileStateServer() }
}
