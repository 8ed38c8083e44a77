// Stand-in for the native picture renderer's task id provider (the renderer is not rebuilt): a run's id, given back
// when the run has finished.
package com.renlenex.picore.nativeunits

import java.util.concurrent.atomic.AtomicInteger

class NativeTaskIDProvider {
    val id = next.incrementAndGet()

    @Volatile
    var isFinished = false
        private set

    fun finish() {
        isFinished = true
    }

    private companion object {
        val next = AtomicInteger()
    }
}
