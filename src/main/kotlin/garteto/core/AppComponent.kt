package garteto.core

/** A part of the app whose data comes from a server: it loads it again when it is old. */
interface AppComponent {
    /**
     * Each part decides for itself what counts as old.
     */
    fun refreshIfStale()
}
