package garteto.contactsresult

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import garteto.findartists.FindArtistsFragment2
import garteto.util.DialogUtils

/** The device's contacts were read: the app's users among them are looked up; none, or a failed read, ends the list. */
class ContactsLoadedListener(private val fragment: FindArtistsFragment2, private val kind: Int) : OnCompleteListener<List<String>> {
    override fun onComplete(task: Task<List<String>>) {
        // The dialog is dismissed first, so it never stays up even when the fragment has left.
        DialogUtils.dismiss(fragment.progressDialog)
        if (fragment.activity == null) return
        // A failed read is treated like no contacts.
        val names = if (task.isSuccessful) task.result.orEmpty() else emptyList()
        if (names.isEmpty()) {
            // Zero results ends the list.
            fragment.onSuccess(0)
            return
        }
        // The names go to the search as one comma-joined query, e.g. "a,b".
        fragment.searchLoader.params.query = names.joinToString(",")
        fragment.load(false, true, true)
    }
}
