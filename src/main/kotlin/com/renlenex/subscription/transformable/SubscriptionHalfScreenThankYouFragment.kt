/*
 * Shows the thank-you half screen inside an OfferScreenBaseActivity, reading the screen params and
 * the reminder toggle state from the arguments that newInstance writes. Each emission of the view
 * model's dataFlow refills the title, description, button and reminder text, then tells the host
 * the content is ready. A tap on the button asks the view model whether to close. The answer
 * arrives through tierLiveData and makes the host call either closeScreen or finishScreen(true).
 */
package com.renlenex.subscription.transformable

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renlenex.studio.R
import com.renlenex.subscription.TierThankYouHalfScreenViewModel
import com.renlenex.subscription.gold.OfferScreenBaseActivity
import com.renlenex.subscription.gold.TransformableScreenParams
import garteto.subscription.TextConfigBinder
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The thank-you half screen at the end of a trial: the reminder half screen of the touch point, with the trial
 * reminder's state; its button closes the screen as the user's plan tells (none: closed, not subscribed).
 */
class SubscriptionHalfScreenThankYouFragment : Fragment(R.layout.subscription_half_screen_thank_you) {
    private val viewModel: TierThankYouHalfScreenViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be an OfferScreenBaseActivity and the arguments must hold the params;
        // otherwise requireArguments or these casts throw.
        val host = requireActivity() as OfferScreenBaseActivity
        val params = requireArguments().getSerializable("extra.subscription.transformable.params") as TransformableScreenParams
        val reminderOn = requireArguments().getBoolean("trial_reminder_toggle_state")
        // Collection runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dataFlow.collect { data ->
                TextConfigBinder.applyTextConfig(view.findViewById(R.id.thankYouTitle), data.title)
                TextConfigBinder.applyTextConfig(view.findViewById(R.id.thankYouDescription), data.description)
                view.findViewById<TextView>(R.id.thankYouButton).text = data.button.text
                // With the reminder on, the enabled state's text shows; otherwise the disabled one
                // does. When the data has no reminderToggle, the line is hidden.
                val reminder = data.reminderToggle?.let { if (reminderOn) it.enabledState else it.disabledState }
                view.findViewById<TextView>(R.id.reminderText).apply {
                    visibility = if (reminder == null) View.GONE else View.VISIBLE
                    reminder?.let { TextConfigBinder.applyTextConfig(this, it) }
                }
                host.onContentReady()
            }
        }
        // The touch point comes from the analytics param carried in the screen params.
        viewModel.fetchTierHalfScreenData(params.subscriptionAnalyticsParam.touchPoint)
        viewModel.tierLiveData.observe(viewLifecycleOwner) { state ->
            if (state.shouldClose) host.closeScreen() else host.finishScreen(true)
        }
        view.findViewById<View>(R.id.thankYouButton).setOnClickListener { viewModel.checkIfShouldCloseTheScreen() }
    }

    companion object {
        fun newInstance(params: TransformableScreenParams, reminderToggleState: Boolean) =
            SubscriptionHalfScreenThankYouFragment().apply {
                // These keys must match the ones read in onViewCreated.
                arguments = bundleOf("extra.subscription.transformable.params" to params, "trial_reminder_toggle_state" to reminderToggleState)
            }
    }
}
