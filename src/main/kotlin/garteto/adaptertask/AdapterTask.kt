package garteto.adaptertask

import garteto.imageadapter.ImageAdapter

/** An adapter's posted update, picked by [kind]: 4 tells that the item at [index] was removed. */
class AdapterTask(private val adapter: ImageAdapter, private val index: Int, private val kind: Int) : Runnable {
    override fun run() {
        // Only kind 4 does anything; any other kind is ignored.
        when (kind) {
            4 -> adapter.notifyItemRemoved(index)
        }
    }
}
