package garteto.createflowtasks

/** Told of what the create flow loaded. */
fun interface LoadCallback {
    /**
     * The value may be null, and the type says nothing more about what was loaded.
     */
    fun invoke(value: Any?)
}
