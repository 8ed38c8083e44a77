/*
 * Callback that receives a list of items, which may contain nulls.
 */
package garteto.lists

fun interface ListCallback {
    fun invoke(items: List<Any?>)
}
