/*
 * Inflates the payment state layout into a parent and holds its loading view and status text as
 * JVM fields.
 */
package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.renlenex.studio.R

/** The views of a payment's state: a loading indicator or the status text. */
class PaymentStateViewBinding(private val root: View, @JvmField val loadingView: View, @JvmField val statusView: TextView) : ViewBinding {
    override fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PaymentStateViewBinding {
            // With attachToRoot true, inflate returns parent, not the new layout, so root is the
            // parent and the lookups search all of it.
            val view = inflater.inflate(R.layout.payment_state_view, parent, true)
            return PaymentStateViewBinding(view, view.findViewById(R.id.loadingView), view.findViewById(R.id.statusView))
        }
    }
}
