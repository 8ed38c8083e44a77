package garteto.clicks

import android.view.View
import com.renlenex.studio.renlenex.profile.activity.ContactsActivity

/** The contacts screen's search close button: the query is cleared. */
class ClickListener(private val activity: ContactsActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // false clears the query without submitting it. Does nothing when there is no searchView.
        activity.searchView?.setQuery("", false)
    }
}
