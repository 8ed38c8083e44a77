/*
 * A lambda-friendly callback that takes one value and returns nothing.
 */
package garteto.consumers

fun interface ValueConsumer<T> {
    fun invoke(value: T)
}
