/*
 * A single-method callback that takes nothing and returns nothing.
 */
package garteto.completion

fun interface Completion {
    fun complete()
}
