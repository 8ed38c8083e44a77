package garteto.shop

import android.view.View
import androidx.fragment.app.Fragment
import com.renlenex.subscription.gold.OfferScreenBaseActivity

/** Click handlers, by case: 23, the perfect offer's close button closes its host. */
class ShopDialogCallback(private val target: Any, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (case) {
            23 -> ((target as Fragment).activity as? OfferScreenBaseActivity)?.closeScreen()
        }
    }
}
