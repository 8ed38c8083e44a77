package garteto.actions

/** Something to run, with no argument and no result. */
fun interface Action {
    /**
     * A fun interface, so a Kotlin lambda can stand for it.
     */
    fun invoke()
}
