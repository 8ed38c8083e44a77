package garteto.contactsui

import com.renlenex.studio.apiv3.model.Contact
import garteto.findartists.InviteContactsFragment

/** Shows sorted contacts in the invite list, on the main thread. */
class UpdateContactsRunnable(private val fragment: InviteContactsFragment, private val contacts: List<Contact>) : Runnable {
    /**
     * Post this to the main thread, since it updates the fragment's list.
     */
    override fun run() = fragment.onContactsLoaded(contacts)
}
