/*
 * Wraps an inflated profile_header root and looks up its children once, at construction: a nested
 * menu binding, the action button and a nested counters binding, all grouped under content.
 */
package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ds.renlenex.view.button.RenlenexButton
import com.renlenex.studio.R

/** The views of layout profile_header: the own profile's menu, action button and counters. */
class ProfileHeaderBinding(val root: View) {
    class Content(root: View) {
        val profileMenu = ProfileMenuBinding(root.findViewById(R.id.profileMenu))
        val actionButton: RenlenexButton = root.findViewById(R.id.actionButton)
        val counters = ProfileCountersBinding(root.findViewById(R.id.counters))
    }

    val content = Content(root)

    companion object {
        // Inflates without attaching, so the returned root has no parent yet. A given parent only
        // supplies layout params, and the caller adds the root itself.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ProfileHeaderBinding =
            ProfileHeaderBinding(inflater.inflate(R.layout.profile_header, parent, false))
    }
}
