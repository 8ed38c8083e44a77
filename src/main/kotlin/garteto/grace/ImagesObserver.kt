package garteto.grace

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.renlenex.subscription.grace.GraceOnHoldFragment

/**
 * Case 0: once the package of the failing subscription is known, opens the store's subscription page for it, where
 * the payment is fixed or the subscription resumed ([action] says which).
 */
class ImagesObserver(private val type: Int, private val action: String, private val fragment: GraceOnHoldFragment) :
    Observer<String?> {
    override fun onChanged(value: String?) {
        // A detached fragment has no context, and the change is then dropped.
        val context = fragment.context ?: return
        var link = "https://play.google.com/store/account/subscriptions"
        // With a null value, the store's general subscriptions page opens instead of one
        // subscription's.
        if (value != null) link += "?sku=$value&package=${context.packageName}"
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
