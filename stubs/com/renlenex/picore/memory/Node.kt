// Stand-in for the native picture renderer's operation node (the renderer is not rebuilt): an operation on image
// buffers with its parameters, run as a task.
package com.renlenex.picore.memory

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task

class Node {
    fun interface Operation {
        fun runSketchMove(outputs: List<*>?, inputs: List<*>?, token: CancellationToken?): Task<*>
    }
}
