// Stand-in for the native picture renderer's operation node (the renderer is not rebuilt): an operation on image
// buffers with its parameters, run as a task, and the listener that a node tells of its run.
package com.renlenex.picore.memory

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class Node {
    /** Told when a node's run starts and stops, of its messages, and when its items change. */
    interface Listener {
        fun onStarted()

        fun onStopped()

        fun onMessage(first: String?, second: String?)

        fun onItemsChanged()
    }

    /** Processes the buffers with the parameters, as a task. */
    fun interface Processor {
        fun process(buffers: List<*>, params: List<*>, token: CancellationToken?): Task<*>
    }

    /** An operation runs by the one of its entries that it has; the other fails. */
    interface Operation {
        fun runSketchMove(outputs: List<*>?, inputs: List<*>?, token: CancellationToken?): Task<*> = Tasks.forException<Any>(UnsupportedOperationException())

        fun processImages(outputs: List<*>, inputs: List<*>, token: CancellationToken?): Task<Any?> = Tasks.forException(UnsupportedOperationException())
    }
}
