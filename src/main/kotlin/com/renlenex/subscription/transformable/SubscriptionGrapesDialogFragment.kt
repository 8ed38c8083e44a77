package com.renlenex.subscription.transformable

import androidx.fragment.app.DialogFragment

/** The offer shown when the bored-ads offer is closed; its arguments hold the screen's transformable params. */
class SubscriptionGrapesDialogFragment : DialogFragment()
