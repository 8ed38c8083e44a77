/*
 * Fragment plugin that fills the bottom-panel list with effect items from a hair-style view model
 * and applies the effect the user picks. When the view is created, it asks the view model to load
 * thumbs and installs an adapter whose holders use this class as their listener. It then collects
 * two flows in the view lifecycle scope. A full list replaces the items and reselects the saved
 * index, and a single updated item is patched in place. The BottomPanelViews calls are forwarded
 * to the wrapped instance.
 */
package com.ixmebex.studio.impl.common.component.bottomBar.effect

import android.view.View

import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.ixmebex.studio.impl.hairstyles.presentor.HairStyleCallback
import com.ixmebex.studio.impl.hairstyles.presentor.HairStyleFragment
import com.ixmebex.studio.impl.hairstyles.presentor.HairStyleViewModel
import com.renlenex.effect.common.lifecycle.FragmentLifecyclePlugin
import com.renlenex.studio.layoutmanagers.SpeedScrollLinearLayoutManager

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import garteto.adapter.SelectableItemAdapter
import garteto.bottompanel.BottomPanelViews
import garteto.effectpanel.EffectHolderFactory
import garteto.effectpanel.EffectItemListener

class RetouchEffectBottomPanelComponent(
    hostFragment: HairStyleFragment,
    private val bottomPanelViews: BottomPanelViews,
    val hairStyleViewModel: HairStyleViewModel
) : FragmentLifecyclePlugin(hostFragment), BottomPanelViews, EffectItemListener {

    private var adapter: SelectableItemAdapter<EffectItem>? = null

    var hairStyleCallback: HairStyleCallback? = null

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)
        val context = fragment.requireContext()
        hairStyleViewModel.loadThumbs()
        // Without a bottom-panel list, no adapter is created and neither flow is collected.
        bottomPanelViews.getBottomPanelRecyclerView()?.let { recyclerView ->
            adapter = SelectableItemAdapter(mutableListOf(), EffectHolderFactory(this))
            recyclerView.adapter = adapter
            recyclerView.layoutManager = SpeedScrollLinearLayoutManager(context, RecyclerView.HORIZONTAL)
            // Only Effect items apply an effect on selection; other item types are ignored here.
            adapter?.setItemSelectListener {
                when (it) {
                    is EffectItem.Effect -> {
                        hairStyleViewModel.applyEffect(it.effectName, it.effectSettings)
                    }
                }
            }
            hairStyleViewModel.thumbs.onEach { list ->
                if (list.isNotEmpty()) {
                    adapter?.setItems(list)
                    adapter?.let { currentAdapter ->
                        val selectedPosition = hairStyleViewModel.savedStateHandle.get<Int>("thumb_position_key") ?: 0
                        currentAdapter.selectItem(currentAdapter.items()[selectedPosition])
                    }
                }
            }.launchIn(fragment.viewLifecycleOwner.lifecycle.coroutineScope)
            hairStyleViewModel.updatedThumb.onEach { item ->
                item?.let {
                    // Null emissions are skipped.
                    adapter?.updateItem(it)
                }
            }.launchIn(fragment.viewLifecycleOwner.lifecycle.coroutineScope)
        }
    }

    override fun getSecondaryRecyclerView(): RecyclerView? = bottomPanelViews.getSecondaryRecyclerView()
    override fun getBottomPanelRecyclerView(): RecyclerView? = bottomPanelViews.getBottomPanelRecyclerView()

    /**
     * A holder calls this on every bind with this as its listener; only a selected item applies
     * its effect (through the select listener), so binding applies nothing.
     */
    override fun bindItem(item: EffectItem) {
    }

    /**
     * Holders call this from recycle(); nothing is done with the view.
     */
    override fun onItemViewCreated(itemView: View) {

    }

    /**
     * Sets hairStyleCallback to null whatever value is passed.
     */
    fun clearCallback(value: Boolean) {
        hairStyleCallback = null
    }


}
