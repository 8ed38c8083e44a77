package garteto.tablayout

import com.google.android.material.tabs.TabLayout

/** Keeps the tab strip scrolled to the selected tab. */
class ViewPagerTabListener(private val tabLayout: TabLayout) : TabLayout.OnTabSelectedListener {
    /**
     * An offset of 0 scrolls to the tab itself, not partway toward its neighbour.
     */
    override fun onTabSelected(tab: TabLayout.Tab) = tabLayout.setScrollPosition(tab.position, 0f, true)

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
