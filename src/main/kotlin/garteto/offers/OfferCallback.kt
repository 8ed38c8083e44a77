package garteto.offers

import androidx.fragment.app.Fragment
import com.renlenex.subscription.gold.OfferScreenBaseActivity

/** The offer screens' event observers, by case: 17, the perfect offer's end (no offer to show) closes its host. */
class OfferCallback(private val target: Any, private val case: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (case) {
            // Other cases do nothing; when the host is not an OfferScreenBaseActivity, the safe
            // cast skips the close.
            17 -> ((target as Fragment).activity as? OfferScreenBaseActivity)?.closeScreen()
        }
    }
}
