/*
 * A callback that takes one result of any type, null included.
 */
package garteto.effectresults

fun interface ResultHandler {
    fun invoke(result: Any?)
}
