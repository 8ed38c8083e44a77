package garteto.shop

import android.view.View
import androidx.fragment.app.Fragment
import com.renlenex.subscription.gold.OfferScreenBaseActivity

/** Click handlers, by case: 0, the shop list's empty state looks at the list again; 16, a paged list's empty state retries the load; 23, the perfect offer's close button closes its host. */
class ShopDialogCallback(private val target: Any, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any other case does nothing; a target that is not the kind its case expects makes the
        // cast throw on click.
        when (case) {
            0 -> (target as ShopItemsFragment).updateEmptyState(true)
            16 -> (target as garteto.dashboard.AbstractListFragment<*, *>).initContent()
            // A host that is not an offer screen is left open.
            23 -> ((target as Fragment).activity as? OfferScreenBaseActivity)?.closeScreen()
        }
    }
}
