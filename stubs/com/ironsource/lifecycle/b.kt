// Stand-in for ironSource's app-lifecycle monitor (the ironSource SDK is not served under these names), which the
// banner reload timers are given.
package com.ironsource.lifecycle

class b private constructor() {
    companion object {
        private val instance = b()

        fun d() = instance
    }
}
