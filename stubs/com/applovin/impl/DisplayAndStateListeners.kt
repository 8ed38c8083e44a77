// Stand-ins for AppLovin SDK internals (an ad SDK, not rebuilt): vq keeps the display that it was last told of, gc's
// listener takes a state, and r0.E and r0.h tell s0's listener of an s0 state.
package com.applovin.impl

import android.view.Display

class vq {
    var display: Display? = null

    class b {
        fun interface a {
            fun a(display: Display)
        }
    }

    companion object {
        @JvmStatic
        fun a(watcher: vq, display: Display) {
            watcher.display = display
        }
    }
}

class gc {
    fun interface a {
        fun a(state: Any?)
    }
}

class s0 {
    fun interface a {
        fun a(state: s0)
    }
}

object r0 {
    @JvmStatic
    fun E(listener: s0.a, state: s0) = listener.a(state)

    @JvmStatic
    fun h(listener: s0.a, state: s0) = listener.a(state)
}
