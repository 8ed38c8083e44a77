/*
 * Provides a base for subscription fragments that show radio-button options next to a free-trial
 * toggle. onCreate reads screen params from the arguments and observes the shared
 * SubscriptionViewModel, caching the toggle, the button state and the radio config before asking
 * the subclass to place its view. showFragment swaps a RadioFragment into the container and
 * replays the cached button state to the view model. setupToggle wires the toggle view, and
 * bindToggle reports the change to analytics and refreshes the current fragment's items and the
 * feature text. Subclasses choose the layout through setViewPosition and onToggleChanged.
 */
package com.renlenex.subscription.transformable

import android.view.View
import android.widget.TextView
import com.ironsource.sdk.mediation.R
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.subscription.SubscriptionButtonComponent
import com.renlenex.subscription.SubscriptionFreeTrialToggle
import com.renlenex.subscription.SubscriptionViewModel
import com.renlenex.subscription.ViewPosition
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.viewcomponent.SubscriptionToggleViewModified
import garteto.subscription.ButtonState
import garteto.subscription.RadioButtonItem
import garteto.subscription.RadioFragment
import garteto.utils.ToastUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal abstract class ToggledRadioButtonBaseFragment : SubscriptionButtonComponent() {

    var pendingData: ButtonState? = null
    var freeTrialToggle: SubscriptionFreeTrialToggle? = null
    var isTrialEnabled: Boolean = false
    var subscriptionConfig: RadioButtonItem? = null
    var currentFragment: RadioFragment? = null

    private val viewModelLazy = sharedViewModel<SubscriptionViewModel>()

    var viewPosition = ViewPosition.TOP

    final override fun onCreate() {
        super.onCreate()
        (arguments?.getSerializable("extra.subscription.transformable.params") as?
                TransformableScreenParams)?.let {
            transformableParams = it
        }
        // Each emission overwrites every cached field. subscriptionConfig becomes null when
        // buttonState is not a RadioButtonItem, and isTrialEnabled is false when no toggle is
        // present.
        viewModelLazy.value.prepareSubscriptionData.observe(this) { state ->
            freeTrialToggle = state.freeTrialToggle
            pendingData = state.buttonState
            subscriptionConfig = state.buttonState as? RadioButtonItem
            isTrialEnabled = freeTrialToggle?.isEnabled == true
            setViewPosition(viewPosition, isTrialEnabled)
        }
    }

    fun showFragment(fragment: RadioFragment) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.container, fragment)
            ?.commit()
        currentFragment = fragment
        // If this runs before the first emission, pendingData is still null and nothing is sent to
        // the view model.
        pendingData?.let {
            viewModelLazy.value.process(it)
        }
    }

    fun setupToggle(toggleViewModified: SubscriptionToggleViewModified?) {
        // Without a cached toggle the view is left untouched, so this only has an effect after the
        // view model has emitted.
        val config = freeTrialToggle ?: return
        toggleViewModified?.run {
            toggleParentMarginBottom = 0
            visibility = View.VISIBLE
            applyToggle(config)
            setOnCheckedChangeListener(this@ToggledRadioButtonBaseFragment::onCheckedChanged)
        }
    }

    private fun onCheckedChanged(isChecked: Boolean) {
        onToggleChanged(freeTrialToggle?.positionType, isChecked)
        // isTrialOff always holds the inverse of the switch state.
        isTrialOff = !isChecked
    }

    abstract fun setViewPosition(position: ViewPosition, isChecked: Boolean)

    abstract fun onToggleChanged(positionType: ViewPosition?, isChecked: Boolean)

    fun bindToggle(toggle: SubscriptionToggleViewModified, tvFeature: TextView, checked: Boolean) {
        freeTrialToggle?.let {
            analyticsViewModel.onToggleChanged(checked, SourceParam.TRIAL_TOGGLE.value)
            it.isEnabled = checked
            toggle.refreshToggle(it, false)
            // The fragment's toggle container is emptied before updateItems runs. With the trial
            // off it gets items, and with the trial on it gets buttonMap.
            currentFragment?.apply {
                isTrialOff = !checked
                binding?.toggleContainer?.removeAllViews()
                updateItems(if (!checked) items else buttonMap)
            }
        }
        // The paragraph title is shown only while the trial is on; otherwise the CTA label
        tvFeature.text = when {
            checked && subscriptionConfig?.paragraph?.title?.text != null -> subscriptionConfig?.paragraph?.title?.text
            else -> subscriptionConfig?.cta?.label?.text
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModelLazy.value.prepareSubscriptionData.removeObservers(viewLifecycleOwner)
    }

    final override fun onResume() {
        super.onResume()
        // This flag is reset on every resume, because the method is final and subclasses cannot
        // skip it.
        shouldTriggerCustomPageOnResume = false
    }

    companion object {
        val DEFAULT_MARGIN = ToastUtils.dpToPx(32)
    }
}
