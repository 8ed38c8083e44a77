/*
 * Keeps the title, subtitle and separator of one profile stat. The children are looked up once
 * from root, either one handed in or one built by inflate.
 */
package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ds.renlenex.view.text.RenlenexTextView
import com.renlenex.studio.R

/** The views of layout profile_stats. */
class ProfileStatsBinding(val root: View) {
    val title: RenlenexTextView = root.findViewById(R.id.title)
    val subtitle: RenlenexTextView = root.findViewById(R.id.subtitle)
    val separator: ImageView = root.findViewById(R.id.separator)

    companion object {
        // The root comes back unattached; parent, when given, only supplies layout params.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ProfileStatsBinding =
            ProfileStatsBinding(inflater.inflate(R.layout.profile_stats, parent, false))
    }
}
