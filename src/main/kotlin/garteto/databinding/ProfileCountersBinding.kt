/*
 * Wraps an included profile counters view and finds its title, three buttons and two separators by
 * id when the binding is constructed.
 */
package garteto.databinding

import android.view.View
import android.widget.ImageView
import com.ds.renlenex.view.button.RenlenexButton
import com.ds.renlenex.view.text.RenlenexTextView
import com.renlenex.studio.R

/** The views of layout profile_counters, included in a profile's header. */
class ProfileCountersBinding(val root: View) {
    /**
     * Each lookup runs once, in the initializer, so root must already hold these views when the
     * binding is created.
     */
    val countersTitle: RenlenexTextView = root.findViewById(R.id.countersTitle)
    val btnFollowers: RenlenexButton = root.findViewById(R.id.btnFollowers)
    val btnFollowings: RenlenexButton = root.findViewById(R.id.btnFollowings)
    val btnTopFans: RenlenexButton = root.findViewById(R.id.btnTopFans)
    val separatorFollowers: ImageView = root.findViewById(R.id.separatorFollowers)
    val topFansSeparator: ImageView = root.findViewById(R.id.topFansSeparator)
}
