package garteto.saveresult

/** How saving an image ended. */
sealed class SaveResult {
    /**
     * An object, so every success is the same instance and carries no data.
     */
    object SaveSuccess : SaveResult()
    class SaveError(val error: Throwable) : SaveResult()
}
