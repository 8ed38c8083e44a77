package garteto.search

import androidx.appcompat.widget.SearchView
import com.renlenex.studio.renlenex.profile.activity.ContactsActivity
import garteto.findartists.InviteContactsFragment

/** The contacts screen's search: the query is kept on the screen and narrows the contacts shown. */
class SearchQueryListener(private val activity: ContactsActivity) : SearchView.OnQueryTextListener {
    /**
     * Submit is handled as a change and returns true, so the SearchView does nothing more on its
     * own.
     */
    override fun onQueryTextSubmit(query: String?) = onQueryTextChange(query)

    override fun onQueryTextChange(newText: String?): Boolean {
        // Stored even when no contacts fragment is found; a null text is stored as null.
        activity.searchQuery = newText
        (activity.supportFragmentManager.findFragmentByTag("Contacts.Fragment.Tag") as? InviteContactsFragment)?.adapter?.filter(newText)
        return true
    }
}
