package garteto.collections

/**
 * Helpers over mutable collections; changes are made in place.
 */
object CollectionsUtils {
    /** Removes the items of [list] that [predicate] matches; whether any were removed. */
    fun <T> removeAll(predicate: (T) -> Boolean, list: MutableList<T>): Boolean = list.removeAll(predicate)
}
