package garteto.findartists

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.renlenex.studio.R

/** The answer to the contacts permission: granted shows the toolbar again and loads the contacts. */
class ContactsPermissionCallback(private val fragment: InviteContactsFragment) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // On refusal nothing changes: the toolbar stays as it is and nothing loads.
        if (!granted) return
        // Skipped when the fragment is detached, but the load below still runs.
        fragment.activity?.findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
        fragment.loadContacts()
    }
}
