// Stand-ins for ironSource's banner reload settings, listener and timer (the ironSource SDK is not served under
// these names): f2 the interaction reload interval, c6 the reload listener, sl the timer (uu its clock), which runs
// its task once on the main thread when its interval has passed.
package com.ironsource

import android.os.Handler
import android.os.Looper
import com.ironsource.lifecycle.b as Lifecycle

class f2(private val interval: Long) {
    fun b() = interval
}

interface c6 {
    fun e()

    fun f()
}

class uu

class sl(private val task: () -> Unit, lifecycle: Lifecycle, clock: uu) {
    private val handler = Handler(Looper.getMainLooper())
    private val run = Runnable { task() }

    /** Runs the task after [interval] ms, in place of a run still waiting. */
    fun a(interval: Long) {
        handler.removeCallbacks(run)
        handler.postDelayed(run, interval)
    }

    fun b() = handler.removeCallbacks(run)
}
