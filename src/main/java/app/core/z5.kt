/*
 * Exposes one shared z5 instance as the static field b, and the private constructor stops any
 * other instance being made.
 */
package app.core

class z5 private constructor() {
    companion object {
        @JvmField
        val b = z5()
    }
}
