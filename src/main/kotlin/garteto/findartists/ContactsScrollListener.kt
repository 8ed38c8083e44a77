package garteto.findartists

import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.renlenex.profile.invite.ContactListAdapter

/** Loads the invite list's next page of contacts when the list is scrolled to its end. */
class ContactsScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only a ContactListAdapter whose listener is the invite fragment is handled. Any other
        // list is ignored.
        val fragment = (recyclerView.adapter as? ContactListAdapter)?.listener as? InviteContactsFragment ?: return
        // Only downward scrolls that have reached the bottom go on.
        if (dy <= 0 || recyclerView.canScrollVertically(1)) return
        // These guards stop a second load while one runs, after the last page, or when loading is
        // off.
        if (fragment.canLoad && !fragment.isLoadComplete && !fragment.isLoading) {
            fragment.pageIndex++
            fragment.loadContacts()
        }
    }
}
