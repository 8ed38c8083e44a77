package garteto.shop

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.studio.R
import garteto.billing.StandInBilling
import garteto.shop2.ShopManager
import garteto.shopcallbacks.ShopItemFetchCallback
import java.io.File
import java.util.concurrent.Callable

/**
 * Case 0: the preview's buy button. An owned package (bought or free) is used: it goes back to the screen that
 * asked for one, else it is installed (saved so, a free one with it as owned). Any other is bought through the store's billing; only a purchase that goes through marks it bought.
 */
class BuyButtonCallback(private val fragment: ShopItemPreviewFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Nothing happens until the package has loaded, or once the fragment has lost its
        // activity.
        val item = fragment.shopItem ?: return
        val activity = fragment.activity ?: return
        if (item.isPurchased() || item.data.isFree) {
            // When the shop was opened to pick an item, the owned package goes back in the result
            // and is not installed.
            if (fragment.returnResultOnUseClick) {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("argShopItem", item))
                activity.finish()
            } else if (!item.data.installed) {
                // The flag is set before the bus is told and the view is bound again, so both see
                // the package installed.
                item.data.installed = true
                fragment.itemsEventBus.updateInstalledState(item)
                fragment.bindShopItem(item)
            }
        } else if (StandInBilling.purchase(item.data.shopItemUid)) {
            ShopManager.markItemsPurchased(fragment.itemsEventBus, listOf(item), null)
        } else {
            garteto.utils.ToastUtils.showMessageRes(activity, R.string.shop_not_bought)
        }
    }
}

/** Case 0: the remove dialog's OK: the installed package's files go and it is saved as not installed. */
class ConfirmClickListener(private val fragment: ShopItemPreviewFragment, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val item = fragment.shopItem ?: return
        val context = fragment.context ?: return
        // The package's folder is its uid under the packages directory, which ends with a
        // separator.
        File(ShopUtils.getPackagesDirectory(context) + item.data.shopItemUid).deleteRecursively()
        item.data.installed = false
        fragment.itemsEventBus.updateInstalledState(item)
        fragment.bindShopItem(item)
    }
}

/** Case 0, off the main thread: the preview's package among [items] (by its uid) is bound again on the main thread. */
class ItemsUpdateTask(
    private val fragment: ShopItemPreviewFragment,
    private val type: Int,
    private val items: List<ShopItem>,
    private val activity: Activity,
) : Callable<Unit> {
    override fun call() {
        // With no package of the selected uid among the items, nothing is bound.
        val match = items.firstOrNull { it.data.shopItemUid == fragment.selectedShopItemId } ?: return
        // Binding touches views, so it runs on the main thread.
        activity.runOnUiThread { fragment.bindShopItem(match) }
    }
}

/** Case 0: the preview's error state's retry: the package is asked for again. */
class RetryClickListener(private val fragment: ShopItemPreviewFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val uid = fragment.selectedShopItemId ?: return
        // The error view hides while the package is asked for again; a new failure shows it again
        // through ShopItemLoadedCallback.
        fragment.errorContainer.visibility = View.GONE
        fragment.itemsEventBus.fetchShopItem(uid, ShopItemLoadedCallback(fragment, 0))
    }
}

/** Case 0: the preview's package came (or could not be had: the error state shows). */
class ShopItemLoadedCallback(private val fragment: ShopItemPreviewFragment, private val type: Int) : ShopItemFetchCallback {
    override fun onItemFetched(item: ShopItem) = ShopItemPreviewFragment.onShopItemLoaded(fragment, item)

    override fun onFailure() = fragment.showErrorState()
}

/** An image preview's pictures take a whole row each; icons take one cell. */
class ShopItemSpanSizeLookup(private val fragment: ShopItemPreviewFragment) : GridLayoutManager.SpanSizeLookup() {
    /**
     * With a span count of 4, an image preview's picture fills all 4 cells of its row, while icons
     * sit 4 to a row.
     */
    override fun getSpanSize(position: Int): Int = if (fragment.adapter?.isImagePreview == true) fragment.spanCount else 1
}
