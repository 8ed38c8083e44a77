package garteto.observer

/** Told when its tab is selected. */
fun interface Observer {
    /**
     * A fun interface, so a lambda can stand in for it.
     */
    fun onTabSelected()
}
