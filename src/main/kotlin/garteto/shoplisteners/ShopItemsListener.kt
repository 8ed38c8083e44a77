package garteto.shoplisteners

import com.renlenex.shopNew.lib_shop.domain.ShopItem
import garteto.state.StateListener

/** Hears of the shop's packages as they load and change; the shop's update notices come as loaded items. */
interface ShopItemsListener : StateListener<List<ShopItem>> {
    fun onItemsLoaded(typedItems: List<ShopItem>)

    fun onTypedItemsLoaded(typedItems: List<ShopItem>)

    fun onItemChanged(changedItem: ShopItem?)

    fun onPackagesLoaded(packages: List<ShopItem>)

    fun onInstalledItemsLoaded(installed: List<ShopItem>)

    fun onItemsRemoved(removedItems: List<ShopItem>)

    /**
     * A plain state result counts as a full load, so update notices reach onItemsLoaded, not
     * onItemChanged.
     */
    override fun onResult(result: List<ShopItem>) = onItemsLoaded(result)
}
