/*
 * Inflates a single divider view, which is the whole layout; parent only supplies layout params,
 * as the view is never attached here.
 */
package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlenex.studio.R

/** The view of layout profile_divider. */
class ProfileDividerBinding(val divider: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ProfileDividerBinding =
            ProfileDividerBinding(inflater.inflate(R.layout.profile_divider, parent, false))
    }
}
