package garteto.tabs

import androidx.fragment.app.Fragment

/** A page of a tabbed pager: its fragment and its tab's title. */
class TabItem {
    /**
     * Both fields are null until the pager's owner fills them in.
     */
    var fragment: Fragment? = null
    var title: CharSequence? = null
}
