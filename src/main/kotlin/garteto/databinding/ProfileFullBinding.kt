/*
 * Inflates a full profile layout and finds its header and counter views by id once, during
 * construction. Header binds the menu through ProfileMenuBinding and the two buttons, all looked
 * up under the same root as the counters.
 */
package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ds.renlenex.view.button.RenlenexButton
import com.ds.renlenex.view.text.RenlenexTextView
import com.renlenex.studio.R

/** The views of layout profile_full: another user's profile, its menu, two buttons and counters. */
class ProfileFullBinding(val root: View) {
    class Header(root: View) {
        /**
         * profileMenu wraps the view with id profileMenu in a ProfileMenuBinding, created together
         * with the header.
         */
        val profileMenu = ProfileMenuBinding(root.findViewById(R.id.profileMenu))
        val primaryButton: RenlenexButton = root.findViewById(R.id.primaryButton)
        val secondaryButton: RenlenexButton = root.findViewById(R.id.secondaryButton)
    }

    /**
     * header is built before the counter fields, because property initializers run in declaration
     * order.
     */
    val header = Header(root)
    val countersTitle: RenlenexTextView = root.findViewById(R.id.countersTitle)
    val btnFollowers: RenlenexButton = root.findViewById(R.id.btnFollowers)
    val btnFollowings: RenlenexButton = root.findViewById(R.id.btnFollowings)
    val btnTopFans: RenlenexButton = root.findViewById(R.id.btnTopFans)
    val separatorFollowers: ImageView = root.findViewById(R.id.separatorFollowers)
    val topFansSeparator: ImageView = root.findViewById(R.id.topFansSeparator)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ProfileFullBinding =
            ProfileFullBinding(inflater.inflate(R.layout.profile_full, parent, false))
    }
}
