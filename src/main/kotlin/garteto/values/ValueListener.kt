/*
 * A single-method listener that is told a name and its new string value.
 */
package garteto.values

fun interface ValueListener {
    fun onValueChanged(name: String, value: String)
}
