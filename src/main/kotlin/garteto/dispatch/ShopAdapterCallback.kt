/*
 * Turns a tap on a shop list item into a preview screen opened for a result. The preview gets the
 * item and the list fragment's source, editor category, use-click flag and analytics object.
 */
package garteto.dispatch

import android.content.Intent
import com.renlenex.shopNew.activity.ShopItemPreviewDialogActivity
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import garteto.adapter.ShopAdapter
import garteto.shop.ShopItemsFragment

/** Case 1: a package of the shop list was tapped: its preview opens (its result comes back under 19101). */
class ShopAdapterCallback(private val target: Any, private val type: Int) : ShopAdapter.Callback {
    override fun onItemClick(position: Int, item: ShopItem) {
        val fragment = target as ShopItemsFragment
        // A fragment detached from its activity opens nothing.
        val activity = fragment.activity ?: return
        val intent = Intent(activity, ShopItemPreviewDialogActivity::class.java)
            .putExtra("argShopItem", item)
            .putExtra("source", fragment.resolveSource())
            .putExtra("editor_category", fragment.editorCategory)
            .putExtra("returnResultOnUseClick", fragment.returnResultOnUseClick)
            .putExtra("shopAnalyticsObject", fragment.analyticsObject)
        // Started from the fragment, so the fragment's onActivityResult receives the result under
        // request code 19101.
        fragment.startActivityForResult(intent, 19101)
    }
}
