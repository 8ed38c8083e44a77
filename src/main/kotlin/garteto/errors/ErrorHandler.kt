/*
 * A callback whose single handle method takes nothing and returns nothing.
 */
package garteto.errors

fun interface ErrorHandler {
    fun handle()
}
