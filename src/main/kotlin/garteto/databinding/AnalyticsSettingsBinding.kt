/*
 * Inflates layout analytics_settings and holds its toolbar, tab strip and pager, each found by id
 * under the inflated root, so callers reach them without their own lookups.
 */
package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.renlenex.studio.R

/** The views of layout analytics_settings. */
class AnalyticsSettingsBinding(val root: View, val toolbar: Toolbar, val tabLayout: TabLayout, val pager: ViewPager2) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AnalyticsSettingsBinding {
            // A null parent leaves the root unattached and without layout params from a parent.
            val root = inflater.inflate(R.layout.analytics_settings, null, false)
            return AnalyticsSettingsBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.tabLayout), root.findViewById(R.id.pager))
        }
    }
}
