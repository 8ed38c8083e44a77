// Stand-ins for AppLovin SDK internals (obfuscated names; the ad network is not rebuilt): c.b is told of an event
// c.a, and d keeps the last event that it was handed.
package com.applovin.impl.sdk

class c {
    class a

    fun interface b {
        fun a(event: a)
    }
}

class d {
    var lastEvent: c.a? = null

    companion object {
        @JvmStatic
        fun d(target: d, event: c.a) {
            target.lastEvent = event
        }
    }
}
