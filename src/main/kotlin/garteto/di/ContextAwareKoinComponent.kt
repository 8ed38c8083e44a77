package garteto.di

/** A component of the app's Koin that names the context its dependencies are resolved with. */
interface ContextAwareKoinComponent : AppKoinComponent {
    /**
     * Lookups still go to the global Koin; this only names the context they use.
     */
    fun provideContext(): android.content.Context
}
