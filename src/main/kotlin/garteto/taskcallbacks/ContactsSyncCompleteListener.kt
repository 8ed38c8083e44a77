package garteto.taskcallbacks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.renlenex.studio.renlenex.profile.activity.CommentsActivity
import garteto.findartists.FindArtistsFragment
import garteto.replay.ReplayStepHandler

/**
 * Picked by [kind]: the contacts sync ended (the page shows how many friends it found); 3, a replay step's
 * preparations are done; 5, a comments page counted its items.
 */
class ContactsSyncCompleteListener(private val target: Any, private val kind: Int) :
    OnCompleteListener<Int>, OnSuccessListener<Any?>, (Pair<String, Int>) -> Unit {
    /**
     * Casts target to FindArtistsFragment. The listener must be built with the target type that
     * matches the interface it is registered under, or the cast throws.
     */
    override fun onComplete(task: Task<Int>) {
        val fragment = target as FindArtistsFragment
        // Skips the update when the fragment no longer has its count view.
        val view = fragment.contactsCountView ?: return
        // The result is read only on success, since Task.result throws for a failed task; a
        // failure shows 0.
        val count = if (task.isSuccessful) task.result else 0
        FindArtistsFragment.setCountText(view, task.isSuccessful, count, fragment.getString(2132018669, count.toString()))
    }

    /**
     * Casts target to ReplayStepHandler, so this listener must only be registered for replay
     * steps.
     */
    override fun onSuccess(result: Any?) {
        (target as ReplayStepHandler).onPrepared()
    }

    /** A comments page's tab name and its count. */
    override fun invoke(count: Pair<String, Int>) {
        (target as CommentsActivity).onTabCount(count.first, count.second)
    }
}
