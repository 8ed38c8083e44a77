/*
 * Backs a view pager with a growing list of warm-up pages, each making its own fragment with the
 * shared screen params and source session.
 */
package garteto.warmup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.warmup.WarmUpPage

/** The warm-up's pages in [fragment]'s pager: each page makes its fragment with [subParams] and [sourceSid]. */
class WarmUpPagerAdapter(
    fragment: Fragment,
    pages: List<WarmUpPage>,
    private val sourceSid: String,
    private val subParams: TransformableScreenParams,
) : FragmentStateAdapter(fragment) {
    /**
     * A copy, so adding pages never changes the caller's list.
     */
    val pages = ArrayList(pages)

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int): Fragment = pages[position].createFragment(subParams, sourceSid)

    fun addPage(page: WarmUpPage) {
        pages.add(page)
        // Tells the pager of the one new item at the end, so it adds it without rebuilding the
        // rest.
        notifyItemInserted(pages.lastIndex)
    }
}
