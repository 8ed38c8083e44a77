package com.renlenex.subscription.management

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel

/** The AI-credit management screen, shown over the subscription screens that share its view model. */
class AiCreditManagementScreenFragment : Fragment() {
    /**
     * Shared with the host activity's other fragments through activityViewModels.
     */
    val viewModelLazy: Lazy<SubscriptionCommonViewModel> = activityViewModels()
}
