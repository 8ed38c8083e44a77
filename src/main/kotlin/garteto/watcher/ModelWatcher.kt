package garteto.watcher

/** Tells whether a watched value changed between two models. */
fun interface Diff<T> {
    fun isChanged(old: T, new: T): Boolean
}

/** A change is any value that is not equal to the last one. */
object ValueDiff : Diff<Any?> {
    override fun isChanged(old: Any?, new: Any?) = old != new
}

/**
 * Calls each watch's callback with its value when a submitted model changes it (and for the
 * first model); [lastValues] holds the values last seen, by watch.
 */
class ModelWatcher<M>(private val watches: List<Watch<M, *>>, private val lastValues: MutableMap<Watch<M, *>, Any?>) {
    /**
     * diff takes in T, so ValueDiff can serve a watch of any type.
     */
    class Watch<M, T>(val get: (M) -> T, val callback: (T) -> Unit, val diff: Diff<in T>)

    fun submit(model: M) = watches.forEach { watch -> submit(watch, model) }

    private fun <T> submit(watch: Watch<M, T>, model: M) {
        val value = watch.get(model)
        @Suppress("UNCHECKED_CAST")
        if (watch !in lastValues || watch.diff.isChanged(lastValues[watch] as T, value)) {
            lastValues[watch] = value
            watch.callback(value)
        }
    }
}
