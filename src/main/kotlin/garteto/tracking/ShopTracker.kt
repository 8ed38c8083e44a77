package garteto.tracking

import garteto.executors.TaskExecutors
import java.util.concurrent.Future

/** Runs the shop's background work, one task at a time, and keeps the last one. */
class ShopTracker {
    var last: Future<*>? = null
        private set

    /**
     * Each launch replaces last, so only the latest future is kept here.
     */
    fun launch(task: Runnable) {
        last = TaskExecutors.named(ShopTracker::class.java.simpleName).submit(task)
    }
}
