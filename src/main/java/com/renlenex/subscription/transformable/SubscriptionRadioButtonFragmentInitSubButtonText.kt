/*
 * Sets the sub-button text for the last selected option after awaiting subscription history:
 * non-empty had-subscription text wins, otherwise the passed toggle state picks second or regular
 * config.
 */
package com.renlenex.subscription.transformable

import android.view.View
import android.widget.TextView
import com.renlenex.subscription.SubscriptionRadioButton
import garteto.subscription.TextConfigBinder

internal suspend fun SubscriptionRadioButtonFragment.initSubButtonText(
    lastSelectedButton: SubscriptionRadioButton,
    isToogleEnable: Boolean,
    subButtonTextView: TextView
) {

    val hasActiveSubscription = radioButtonViewModel().hadSubscription.await()
    val resolvedSubButtonTextConfig = if (hasActiveSubscription && lastSelectedButton.hadSubscriptionSubButtonText?.text.isNullOrEmpty().not()) {
        lastSelectedButton.hadSubscriptionSubButtonText
    } else {
        if (isToogleEnable) lastSelectedButton.secondSubButtonTextConfig else lastSelectedButton.subButtonTextConfig
    }
    // A null config or blank text hides the view with INVISIBLE, keeping its layout space; nothing
    // here makes it visible again.
    if (resolvedSubButtonTextConfig != null) {
        if (resolvedSubButtonTextConfig.text.isBlank()) {
            subButtonTextView.visibility = View.INVISIBLE
        } else {
            // Non-blank text is applied by the binder first and then also by the view model.
            TextConfigBinder.applyTextConfig(subButtonTextView, resolvedSubButtonTextConfig)
            radioButtonViewModel().applyTextConfig(resolvedSubButtonTextConfig, lastSelectedButton)
        }
    } else {
        subButtonTextView.visibility = View.INVISIBLE
    }
}
