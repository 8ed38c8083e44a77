package garteto.Oi

/** Writes a model as the JSON payload of a batch part; null when it can't. */
interface ModelSerializer<T> {
    /**
     * Null means the model could not be written.
     */
    fun serialize(model: T): String?
}
