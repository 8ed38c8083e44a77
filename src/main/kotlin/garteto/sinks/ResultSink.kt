/*
 * Receives values of one type through a single method, so a lambda can stand for it.
 */
package garteto.sinks

fun interface ResultSink<T> {
    fun send(value: T)
}
