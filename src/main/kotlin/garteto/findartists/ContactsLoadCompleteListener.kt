package garteto.findartists

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.renlenex.studio.apiv3.model.Contact

/** Hands a page of contacts, or null when reading them failed, to the invite list. */
class ContactsLoadCompleteListener(private val fragment: InviteContactsFragment, private val kind: Int) : OnCompleteListener<List<Contact>> {
    /**
     * A failed task is passed on as null, and its exception is not read.
     */
    override fun onComplete(task: Task<List<Contact>>) = fragment.onContactsLoaded(if (task.isSuccessful) task.result else null)
}
