package garteto.effects

/** Whether the effects have been set up for use; they are the first time an effect is made. */
object EffectEnvironment {
    /**
     * Volatile, so another thread reading prepared sees prepare's write.
     */
    @Volatile
    var prepared = false
        private set

    fun prepare() {
        prepared = true
    }
}
