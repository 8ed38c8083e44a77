package com.renlenex.payment.impl.subscription.fake.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.renlenex.payment.impl.subscription.ui.ShopSubscribeViewModel

/** The test payment dialog: its buy button buys the monthly plan through billing, except from the AI avatar flow. */
class PaymentFakeDialogFragment : DialogFragment() {
    /**
     * Empty when the argument is missing.
     */
    val source: String get() = arguments?.getString("source").orEmpty()
    /**
     * Scoped to this dialog.
     */
    val viewModelLazy: Lazy<ShopSubscribeViewModel> = viewModels()
}
