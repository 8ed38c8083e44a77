package garteto.shop

import android.os.Handler
import android.os.Looper
import com.renlenex.shopNew.lib_shop.domain.ShopCardsList
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import garteto.shop2.ShopOrderCallback
import garteto.shopcards.ShopCardsCallback as CardsCallback
import garteto.shopservice.ShopServiceProvider
import garteto.state.StateListener
import java.util.concurrent.Callable

/** The shop's update notices for the list: the changed packages take their places, and the list is shown again. */
class ShopStateListener(private val fragment: ShopItemsFragment) : StateListener<List<ShopItem>> {
    override fun onResult(result: List<ShopItem>) {
        // Keyed by uid, so when one uid comes twice in the result, the later item wins.
        val changed = result.associateBy { it.data.shopItemUid }
        // A notice about packages that this list does not show leaves the list untouched.
        if (fragment.items.none { it.data.shopItemUid in changed }) return
        // The list keeps its size and order; only the entries whose uid matches are replaced.
        ShopItemsFragment.updateItems(fragment, fragment.items.map { changed[it.data.shopItemUid] ?: it })
    }
}

/** A shop card came: the packages of its first group's category are asked for in the server's order. */
class ShopCardsSuccessCallback(private val fragment: ShopItemsFragment) : CardsCallback {
    override fun onCardsLoaded(response: ShopCardsList?) {
        // The first group that has a category gives it; when no group has one, it counts as a
        // failure.
        val category = response?.mainCard?.groups?.firstNotNullOfOrNull { it.category }
        if (category == null) {
            onFailure()
            return
        }
        val manager = fragment.shopManager
        ShopServiceProvider.primary(manager.application).service.getShopItemUidsByCategory(category)
            .enqueue(ShopOrderCallback(manager, ShopCardsCallback(fragment, ArrayList())))
    }

    override fun onFailure() = ShopItemsFragment.updateOverlay(fragment, true, true)
}

/** Case 0, off the main thread: the list's packages, picked for its category, are shown on the main thread (none: its empty state). */
class ShopItemsLoadTask(private val type: Int, private val fragment: ShopItemsFragment, private val items: List<ShopItem>) : Callable<Unit> {
    override fun call() {
        val shown = fragment.filterByCategory(items)
        // The list and its overlay are views, so they change only on the main thread.
        Handler(Looper.getMainLooper()).post {
            ShopItemsFragment.updateItems(fragment, shown)
            // An empty result after the category filter shows the empty state.
            ShopItemsFragment.updateOverlay(fragment, false, shown.isEmpty())
        }
    }
}
