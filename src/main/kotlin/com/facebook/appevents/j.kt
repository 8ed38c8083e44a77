package com.facebook.appevents

import com.renlenex.imagebrowser.ui.fragment.ImageBrowserItemFragment
import garteto.imagebrowser.BrowserItem

/** Own runnable parked here: runs the task that [type] picks on [target] and [extra]. */
class j(private val type: Int, private val target: Any?, private val extra: Any?) : Runnable {
    override fun run() {
        // Types other than 17 and 2 do nothing.
        when (type) {
            17 -> {
                // A queued task: it runs, then the queue is told that it is done.
                (target as Runnable?)?.run()
                (extra as garteto.executors.TaskQueue.Callback?)?.onTaskDone()
            }
            2 -> {
                // The page's item image is in: the browser's postponed enter transition starts.
                val page = target as ImageBrowserItemFragment
                // Only checks the type: throws unless extra is a BrowserItem or null.
                extra as BrowserItem?
                page.activity?.supportStartPostponedEnterTransition()
            }
        }
    }
}
