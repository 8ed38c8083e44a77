/*
 * Base fragment for radio-button subscription screens. onCreate reads the screen params and flags
 * from the arguments. onLayoutReady observes the component view model's button state and
 * selection, and each new state adds a radio button for every stored item. It also sends an
 * analytics event whenever the shared subscription view model reports a visible popup. updateItems
 * adds buttons only when both screenParams and buttonState are set, and onDestroyView pushes null
 * into the button state.
 */
package com.renlenex.subscription.transformable

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.renlenex.extensions.android.updateValue
import com.renlenex.subscription.SubscriptionViewModel
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import garteto.analytics.AnalyticsTracker
import garteto.coroutine.launchIOSafe
import garteto.util.dpToPx
import garteto.subscription.ButtonState
import garteto.subscription.RadioButtonItem
import garteto.transformable.TransformableButtonsFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class RadioButtonBaseFragment : TransformableButtonsFragment() {

    /**
     * While null, updateItems adds no buttons and leaves the button configs unchanged.
     */
    var buttonState: ButtonState? = null
    var items: Map<String, RadioButtonItem> = LinkedHashMap()
    var selectedItem: RadioButtonItem? = null
    /**
     * Turns true once any item has non-blank badge text while the continue button is shown;
     * nothing here resets it to false.
     */
    var hasVisibleText: Boolean = false
    var toggleEnabled: Boolean = false

    val viewModel: SubscriptionViewModel by sharedViewModel()
    private val sharedViewModel: SubscriptionCommonViewModel by sharedViewModel()
    private val analyticsTracker: AnalyticsTracker by inject()

    var selectedId: String? = null
    var hideContinueButton: Boolean = false
    val buttonMap = linkedMapOf<String, RadioButtonItem>()

    companion object {
        val defaultSpacing: Int = dpToPx(32)
    }

    open fun onExtraSetup() {
        // override in subclass
    }

    open fun onLayoutReady(view: View, savedInstanceState: Bundle?) {
        // Each new state re-runs updateItems with the stored items field, not with a map passed
        // in.
        componentViewModel.buttonState.observe(viewLifecycleOwner) { state ->
            this.buttonState = state
            updateItems(items)
        }

        componentViewModel.selectedItem.observe(viewLifecycleOwner) { item ->
            selectedItem = item
        }

        viewModel.isPopUpVisible
            .onEach { isVisible ->
                screenParams?.let { args ->
                    if (isVisible) {
                        // Only the source goes into the bundle; the touch point is passed to track
                        // separately.
                        val bundle = bundleOf("source" to args.subscriptionAnalyticsParam.source)
                        // This uses the fragment's lifecycleScope rather than the view's, so the
                        // tracking call can outlive the view.
                        lifecycleScope.launchIOSafe {
                            analyticsTracker.track(
                                this@RadioButtonBaseFragment,
                                bundle,
                                args.subscriptionAnalyticsParam.touchPoint
                            )
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun updateItems(items: Map<String, RadioButtonItem>) {
        // true when any item after the first one has a description
        val hasDescription =
            items.values.withIndex().any { (i, item) -> i != 0 && !item.description.isNullOrEmpty() }

        for (item in items.values) {
            val text = item.validityBadge?.text
            if (text != null && text.isNotBlank() && !hideContinueButton) {
                hasVisibleText = true
            }
            // If several items are marked selected, the last one in map order wins.
            if (item.selected) {
                selectedItem = item
            }
            screenParams?.let {
                buttonState?.let { state ->
                    addRadioButton(item.copy(hasDescriptionInList = hasDescription), state)
                }
            }
        }
        buttonState?.let { state ->
            primaryButtonConfig = state.primaryConfig
            // With the continue button hidden, only the primary config is applied.
            if (!hideContinueButton) {
                continueButtonConfig = state.continueConfig
                updateContinueButton()
            }
        }
    }

    /**
     * Final, so subclasses cannot skip reading the arguments.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            (args.getSerializable("extra.subscription.transformable.params") as? TransformableScreenParams)?.let { params ->
                screenParams = params
                // Missing radioButtonParams leaves both flags false.
                hideContinueButton = params.radioButtonParams?.hideContinueButton ?: false
                toggleEnabled = params.radioButtonParams?.toggleEnabled ?: false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        componentViewModel.buttonState.updateValue(null)
    }
}
