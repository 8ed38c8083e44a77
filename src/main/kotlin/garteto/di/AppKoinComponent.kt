package garteto.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/** A Koin component that takes its dependencies from the app's Koin. */
interface AppKoinComponent : KoinComponent {
    /**
     * This is always the global Koin, and calling it before Koin starts throws.
     */
    override fun getKoin(): Koin = KoinHelper.getKoin(this)
}
