/*
 * Shows a thank-you card for the touch point in the onboarding params. Its title, description and
 * button text come from the activity-scoped SubscriptionOnBoardingViewModel and are drawn by
 * showCard. A tap on the button sets the shared actionPerformed flag to true.
 */
package com.renlenex.subscription.specialthankyou

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.renlenex.payment.impl.subscription.onboarding.SubscriptionOnBoardingViewModel
import com.renlenex.studio.R
import com.renlenex.subscription.onboarding.SubscriptionOnBoardingParams
import com.renlenex.subscription.onboarding.showCard
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The thank-you screen of the touch point that opened the screen: its trial-end screen, else the default alert; its button closes it. */
class SpecialThankYouFragment : Fragment() {
    /**
     * Scoped to the activity, so this flag is the same one the onboarding fragment sets.
     */
    private val viewModel: SubscriptionOnBoardingViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.subscription_onboarding_card, container, false)
        // Without params, the inflated layout is returned with no card filled in.
        val params = arguments?.getSerializable("onboarding.params") as? SubscriptionOnBoardingParams ?: return root
        // This is a plain call, not a coroutine, so the card is filled before the view is
        // returned.
        val screen = viewModel.thankYouScreen(params.touchPoint)
        // The cast requires actionPerformed to be a MutableLiveData; setting value directly works
        // because click listeners run on the main thread.
        showCard(root, screen.title, screen.description, screen.buttonText) {
            (viewModel.actionPerformed as MutableLiveData<Boolean>).value = true
        }
        return root
    }
}
