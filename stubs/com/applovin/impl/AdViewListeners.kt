// Stand-ins for AppLovin SDK internals (an ad SDK, not rebuilt): ub's listener gives a value, yg's is told of a source;
// ek.n hands an sl source on to its ek, which keeps the last one.
package com.applovin.impl

class ub {
    fun interface a {
        fun a(): Any?
    }
}

open class yg {
    fun interface a {
        fun a(source: yg)
    }
}

class sl : yg()

class ek {
    var source: sl? = null

    companion object {
        @JvmStatic
        fun n(target: ek, source: sl) {
            target.source = source
        }
    }
}
