package garteto.appevents

/** Starts the app-event checks once the app's settings are known. */
fun interface AppEventsInitializer {
    /**
     * A fun interface, so a lambda can implement it.
     */
    fun initAppEvents()
}
