package garteto.taskcallbacks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import garteto.findartists.FindArtistsFragment

/** The contacts sync ended: the page shows how many friends it found. */
class ContactsSyncCompleteListener(private val fragment: FindArtistsFragment, private val kind: Int) : OnCompleteListener<Int> {
    override fun onComplete(task: Task<Int>) {
        val view = fragment.contactsCountView ?: return
        val count = if (task.isSuccessful) task.result else 0
        FindArtistsFragment.setCountText(view, task.isSuccessful, count, fragment.getString(2132018669, count.toString()))
    }
}
