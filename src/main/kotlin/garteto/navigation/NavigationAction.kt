package garteto.navigation

/** A step of navigation that a screen hands on to be run later. */
fun interface NavigationAction {
    fun run()
}

/** Runs navigation actions. */
object ActionRunner {
    /**
     * Runs [action] at once on the calling thread; nothing is queued.
     */
    @JvmStatic
    fun run(action: NavigationAction) = action.run()
}
