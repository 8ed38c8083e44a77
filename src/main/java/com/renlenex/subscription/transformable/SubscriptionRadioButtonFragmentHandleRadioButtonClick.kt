/*
 * Handles a tap on a subscription option: records its position, sets the free-trial flag, binds
 * the paragraph, awaits subscription history to pick sub-button text, logs analytics, then moves
 * the checked state from the previous option to the tapped one.
 */
package com.renlenex.subscription.transformable

import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import android.os.Bundle
import com.renlenex.subscription.R
import com.renlenex.subscription.SubscriptionRadioButton
import garteto.utils.ToastUtils
import garteto.subscription.TextConfigBinder
import garteto.radiobutton.RadioButtonView

internal suspend fun SubscriptionRadioButtonFragment.handleRadioButtonClick(
    buttonView: RadioButtonView,
    activity: FragmentActivity,
    button: SubscriptionRadioButton,
    checkBoxColor: String,
) {

    // Without a binding nothing below runs, so no state, text or analytics change.
    val binding = binding ?: return
    val clickedIndex = binding.container.indexOfChild(buttonView)
    // One-based: child index 2 gives 3; a view outside the container gives -1 + 1 = 0.
    selectedIndex = clickedIndex + 1
    val defaultColor = ContextCompat.getColor(activity, R.color.default_gradient_color).toString()
    val toggle = freeTrialToggle
    (radioButtonViewModel().isFreeTrialSelected as MutableLiveData<Boolean>).setValue(!(toggle != null && (toggle.packageId == button.freeTrialPackageId || (toggle.trialPackageIds?.contains(button.freeTrialPackageId) == true))))
    val packageId = button.packageId
    val identifier = button.identifier
    val packageAndFallbackId = listOf(packageId, identifier)
    binding.paragraph.apply {
        tag = packageAndFallbackId
        button.action?.let { setAction(it) }
    }
    bindRadioButton(button, binding)
    // Suspends only after the paragraph and binding are already updated.
    val hasActiveSubscription = radioButtonViewModel().hadSubscription.await()
    // Had-subscription text needs both a past subscription and non-empty text; otherwise the
    // toggle picks second or regular config, which may be null.
    val resolvedSubButtonTextConfig = if (hasActiveSubscription && button.hadSubscriptionSubButtonText?.text.isNullOrEmpty().not()) {
        button.hadSubscriptionSubButtonText
    } else {
        if (freeTrialToggle?.enabled == true) button.secondSubButtonTextConfig else button.subButtonTextConfig
    }
    val subButtonTextView = binding.subButtonTextView
    val textContainsSubstitution = resolvedSubButtonTextConfig?.text?.let { "%s" in it || "%m" in it } ?: false
    // A blank color clears the text; text with %s or %m goes through the view model instead of the
    // binder.
    if (resolvedSubButtonTextConfig != null && resolvedSubButtonTextConfig.color.isNotBlank()) {
        if (textContainsSubstitution) {
            radioButtonViewModel().applyTextConfig(resolvedSubButtonTextConfig, button)
        } else {
            TextConfigBinder.applyTextConfig(subButtonTextView, resolvedSubButtonTextConfig)
        }
    } else {
        subButtonTextView.text = ""
    }
    val analyticsArgs = Bundle()
    analyticsArgs.putString("id", packageId)
    analyticsArgs.putString("identifier", identifier)
    analyticsArgs.putString("secondary_package_id", secondaryPackageId)
    analyticsArgs.putString("plan_replacement_mode", button.replacementMode.name)
    analyticsArgs.putBoolean("is_opened_from_trial_discount", ToastUtils.isTrue(activity.intent?.getBooleanExtra("is_opened_from_trial_discount", false)))
    putAnalyticsArgs(analyticsArgs)
    sendAnalytics(activity, button, analyticsArgs)
    val existingViews = packageViews
    val previousSelected = selectedButton
    // Looked up before selectedButton changes; tapping the same option twice unchecks and then
    // rechecks the same view.
    val previousSelectedView = existingViews[previousSelected?.packageId]
    if (previousSelectedView != null) {
        buttonView.setState(
            false,
            previousSelectedView,
            defaultColor,
            freeTrialToggle?.enabledColor ?: "",
            selectedButton?.title?.title?.color,
            selectedButton?.disabledTextColor
        )
    }
    // If this package has no view, nothing gets checked, but selectedButton still changes below.
    val clickedButtonView = existingViews[button.packageId]
    clickedButtonView?.let {
        buttonView.setState(
            true,
            it,
            checkBoxColor,
            freeTrialToggle?.enabledColor ?: "",
            button.title.title.color,
            button.disabledTextColor
        )
    }
    selectedButton = button
}
