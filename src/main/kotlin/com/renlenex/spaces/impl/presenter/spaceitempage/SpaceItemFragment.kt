package com.renlenex.spaces.impl.presenter.spaceitempage

import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A space's item page; a space page's answer updates the item it names, anything else reloads the items. */
open class SpaceItemFragment : Fragment() {
    /**
     * Scoped to this fragment and kept across configuration changes.
     */
    private val viewModel: SpaceItemViewModel by viewModels()

    fun spaceItemViewModel(): SpaceItemViewModel = viewModel

    fun onSpaceItemResult(result: ActivityResult) {
        val itemId = result.data?.getStringExtra("item_id")
        // An answer with no item id names no single item, so every item reloads.
        if (itemId != null) viewModel.updatedItemId.value = itemId else viewModel.reloadItems()
    }

    /** Opens [item] on the page that [fragmentIdentifier] names; nothing without an item. */
    fun openSpaceItem(item: garteto.spaces.SpaceItem?, fragmentIdentifier: String?) {
        // A null item posts nothing, so observers never get a pair without an item.
        if (item != null) viewModel.openedItem.value = item to fragmentIdentifier
    }

    /** An item update from the space page, (item id, the item now or null once removed), applied to the page's items. */
    fun applyItemUpdate(update: Pair<*, *>, adapter: com.renlenex.spaces.impl.presenter.spaceitempage.adapters.SpaceItemAdapter) {
        // This throws ClassCastException unless first is a String and second is a SpaceItem or
        // null.
        adapter.updateItem(update.first as String, update.second as garteto.spaces.SpaceItem?)
    }

    class SpaceItemViewModel : ViewModel() {
        /** The item opened last, with the page that shows it. */
        val openedItem = MutableLiveData<Pair<garteto.spaces.SpaceItem, String?>>()
        /** The item that the space page changed last. */
        val updatedItemId = MutableLiveData<String>()
        /** How many times the items were asked to load again. */
        val reloads = MutableLiveData(0)

        fun reloadItems() {
            // The count starts from 0 when unset, so after three calls it holds 3.
            reloads.value = (reloads.value ?: 0) + 1
        }
    }
}
