/*
 * Pages come from [items]. The count and titles read it null-safely, so the pager shows no pages
 * while it is unset.
 */
package garteto.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import garteto.tabs.TabItem

/** The pages of [items], each titled on its tab. */
class TabPagerAdapter(behavior: Int, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, behavior) {
    var items: ArrayList<TabItem>? = null

    override fun getCount(): Int = items?.size ?: 0

    /**
     * This is only asked for positions below getCount, so items is set here; each tab's fragment
     * must be non-null or this throws.
     */
    override fun getItem(position: Int): Fragment = items!![position].fragment!!

    override fun getPageTitle(position: Int): CharSequence? = items?.get(position)?.title
}
