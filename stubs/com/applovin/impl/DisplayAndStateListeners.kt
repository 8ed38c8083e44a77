// Stand-ins for AppLovin SDK internals (an ad SDK, not rebuilt): vq keeps the display that it was last told of, gc's
// listener takes a state, and r0.E, r0.h (and A, f0, O, given an error, an xq or an nh) tell s0's listener of an s0 state.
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
    fun A(listener: s0.a?, error: Exception?, state: s0?) = tell(listener, state)

    @JvmStatic
    fun f0(listener: s0.a?, source: xq?, state: s0?) = tell(listener, state)

    @JvmStatic
    fun O(listener: s0.a?, source: nh?, state: s0?) = tell(listener, state)

    private fun tell(listener: s0.a?, state: s0?) {
        if (listener != null && state != null) listener.a(state)
    }

    @JvmStatic
    fun h(listener: s0.a, state: s0) = listener.a(state)
}

class xq

class nh
