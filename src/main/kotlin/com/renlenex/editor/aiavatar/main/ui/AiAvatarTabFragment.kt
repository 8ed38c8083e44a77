/*
 * Builds a vertical LinearLayout in code with a TabLayout above a ViewPager2 that fills the
 * remaining height. The pager's adapter makes one empty full-size FrameLayout page per entry in
 * tabs, binds nothing into it, and counts pages by reading tabs.size each time. In onViewCreated a
 * TabLayoutMediator links the tab strip to the pager, with a MultiplexedCallback over tabs as its
 * tab configuration strategy. The binding lives from onCreateView until onDestroyView.
 */
package com.renlenex.editor.aiavatar.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import garteto.avatartabs.AvatarTab
import garteto.callbacks3.MultiplexedCallback

/** The AI avatar screen's tabs over their pages; each tab shows its icon and title. */
class AiAvatarTabFragment : Fragment() {
    class Binding(val root: LinearLayout, val tabLayout: TabLayout, val pager: ViewPager2)

    /**
     * Its size is the page count; the mediator's callback is handed this same list in
     * onViewCreated.
     */
    var tabs = arrayListOf<AvatarTab>()
    private var binding: Binding? = null

    fun requireBinding(): Binding = checkNotNull(binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabLayout = TabLayout(context)
        val pager = ViewPager2(context).apply {
            // Zero height with weight 1 gives the pager all the height the tab strip leaves.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = tabs.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            }
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout)
            addView(pager)
        }
        binding = Binding(root, tabLayout, pager)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = requireBinding()
        // attach needs the pager's adapter, which is set in onCreateView; TabLayoutMediator throws
        // if the ViewPager2 has none.
        TabLayoutMediator(binding.tabLayout, binding.pager, MultiplexedCallback(0, tabs, this)).attach()
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views after they are destroyed; requireBinding then
        // fails until the next onCreateView.
        super.onDestroyView()
        binding = null
    }
}
