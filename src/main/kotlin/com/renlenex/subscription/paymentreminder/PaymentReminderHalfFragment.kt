package com.renlenex.subscription.paymentreminder

import androidx.fragment.app.DialogFragment

/** The half-screen reminder of a payment that is due. */
class PaymentReminderHalfFragment : DialogFragment()
