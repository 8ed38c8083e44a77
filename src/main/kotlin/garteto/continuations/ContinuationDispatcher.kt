package garteto.continuations

import android.view.View
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.renlenex.image.ImageItem
import garteto.challengedetail.ChallengeController
import garteto.imagepager.ImagePageSlicer

/** What follows a background task, picked by [kind]. */
class ContinuationDispatcher(
    private val target: Any?,
    private val kind: Int,
    private val view: Any?,
    private val item: Any?,
) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        // Kinds other than 5 do nothing and give null.
        when (kind) {
            // the challenge's fetched submissions open at the tapped item, if it is among them now
            5 -> {
                val controller = target as ChallengeController
                val activity = controller.activity
                // This stops if the fetch failed or the screen is gone or closing, so nothing
                // opens on a dead activity.
                if (!task.isSuccessful || activity == null || activity.isFinishing) return null
                @Suppress("UNCHECKED_CAST")
                val items = task.result as List<ImageItem>
                // An item not in the list gives index -1, passed to the slicer as it is. A null
                // page opens nothing.
                val page = ImagePageSlicer.slice(activity, items, items.indexOf(item)) ?: return null
                controller.openImages(view as View, page.second, item as ImageItem, page.first)
            }
        }
        return null
    }
}
