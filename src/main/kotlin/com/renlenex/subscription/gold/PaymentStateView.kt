package com.renlenex.subscription.gold

import android.content.Context
import android.widget.FrameLayout
import garteto.databinding.PaymentStateViewBinding

/** The state of a payment, with its buttons; a button's tap gives its action and its label. */
class PaymentStateView(context: Context) : FrameLayout(context) {
    /**
     * Called with the tapped button's action, which can be null, and then its label.
     */
    var buttonClickListener: ((String?, String) -> Unit)? = null

    /** Its loading and status views, once inflated into it. */
    @JvmField
    var binding: PaymentStateViewBinding? = null
}
