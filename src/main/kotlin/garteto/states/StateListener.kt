/*
 * Receives an effect's new state, typed only as a nullable Any.
 */
package garteto.states

fun interface StateListener {
    fun onEffectStateChanged(state: Any?)
}
