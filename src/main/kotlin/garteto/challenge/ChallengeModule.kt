/*
 * Registers the challenge screen's dependencies with Koin. One in-memory challenge server, a
 * tracker, a share service and a remix provider are singletons, plus three view models.
 */
package garteto.challenge

import com.renlenex.challenge.ChallengeViewModel
import garteto.api.ChallengeApi
import garteto.api.InMemoryChallengeServer
import garteto.editor.EditorActionViewModel
import garteto.remixsource.RemixProvider
import garteto.share.ShareService
import garteto.tracker.ChallengeTracker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The challenge details screen's services and view models. */
val challengeModule = module {
    single { InMemoryChallengeServer() }
    // Binds ChallengeApi to the same server instance, so both types share its state.
    single<ChallengeApi> { get<InMemoryChallengeServer>() }
    single { ChallengeTracker() }
    single { ShareService(androidContext()) }
    single { RemixProvider() }
    viewModel { ChallengeViewModel() }
    viewModel { ChallengeViewModelImpl(get(), get()) }
    viewModel { EditorActionViewModel() }
}
