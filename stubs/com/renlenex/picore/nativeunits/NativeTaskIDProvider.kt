// Stand-in for the native picture renderer's task id provider (the renderer is not rebuilt): a run's id, given back
// when the run has finished.
package com.renlenex.picore.nativeunits

import com.google.android.gms.tasks.CancellationToken
import java.util.concurrent.atomic.AtomicInteger

class NativeTaskIDProvider(private val token: CancellationToken? = null) {
    val id = next.incrementAndGet()

    fun taskId(): Int = id

    fun getTaskId(): Int = id

    fun release() = finish()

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
