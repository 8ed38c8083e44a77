package garteto.contacts

import android.provider.ContactsContract
import androidx.fragment.app.Fragment
import java.util.concurrent.Callable

/** The names of the device's contacts (the contacts permission is needed), to find them among the app's users. */
class ContactsCallable(private val fragment: Fragment, private val kind: Int) : Callable<List<String>> {
    /**
     * This runs off the main thread. Without the contacts permission the query throws
     * SecurityException.
     */
    override fun call(): List<String> {
        val resolver = fragment.requireContext().contentResolver
        val names = ArrayList<String>()
        // A null cursor gives an empty list. `use` closes the cursor.
        resolver.query(ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts.DISPLAY_NAME), null, null, null)?.use {
            // Null and blank names are skipped; duplicates are kept.
            while (it.moveToNext()) it.getString(0)?.takeIf(String::isNotBlank)?.let(names::add)
        }
        return names
    }
}
