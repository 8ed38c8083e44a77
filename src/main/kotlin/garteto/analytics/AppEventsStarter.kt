package garteto.analytics

/** Marks that the app-event session check has been started, once for the process. */
class AppEventsStarter private constructor() {
    companion object {
        @JvmField
        val INSTANCE = AppEventsStarter()

        /**
         * Volatile, so a start on one thread is seen by all the others.
         */
        @Volatile
        @JvmStatic
        var started = false
    }
}
