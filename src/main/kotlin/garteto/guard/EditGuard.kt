package garteto.guard

/** Says whether the layer may be edited now. */
fun interface EditGuard {
    /**
     * A fun interface, so a lambda can stand for the guard.
     */
    fun canEdit(): Boolean
}
