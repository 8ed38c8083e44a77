package garteto.runnables

import garteto.gifshare.GifShareController

/** A screen's task handed on as a Runnable; [id] picks it. */
class IndexedRunnable(@JvmField val receiver: Any, private val id: Int) : Runnable {
    override fun run() {
        // Any id but 20 throws IllegalArgumentException. With a null gifGenerator, id 20 does
        // nothing.
        when (id) {
            // Starts the GIF's generation again, to the same file.
            20 -> (receiver as GifShareController).let { it.gifGenerator?.runGenerationTask(it.outputPath, 20.0) }
            else -> throw IllegalArgumentException("No task $id")
        }
    }
}
