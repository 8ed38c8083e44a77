package garteto.actions

import android.view.View
import garteto.shop.ShopItemsFragment

/** Case 1: the shop list's error state's retry: the list is made again, and loads again as it starts. */
class ItemActionListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // [target] must be a ShopItemsFragment, or the cast throws. [type] is not read.
        val fragment = target as ShopItemsFragment
        ShopItemsFragment.updateOverlay(fragment, false, false)
        // Each commitNow runs at once, so the view is torn down fully before attach builds it
        // again.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
    }
}
