package com.renlenex.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import garteto.subscriptionrepo.SubscriptionRepo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/** The radio-button offer's state: the plan's trial choice, whether the user had a plan, and the sub-button text. */
class RadioButtonViewModel(private val subscriptionRepo: SubscriptionRepo) : ViewModel() {
    /** False where the picked plan is the free-trial toggle's. */
    val isFreeTrialSelected: LiveData<Boolean> = MutableLiveData()

    /** Whether the user bought a plan before, as billing's purchase history tells. */
    val hadSubscription: Deferred<Boolean> = viewModelScope.async { subscriptionRepo.getPurchaseHistory().isNotEmpty() }

    /**
     * Set by applyTextConfig; holds the config with its placeholders already filled in.
     */
    val subButtonText = MutableLiveData<TextConfig>()

    /** [config] for [button]: "%s" becomes the plan's price text and "%m" its label. */
    fun applyTextConfig(config: TextConfig, button: SubscriptionRadioButton) {
        // "%s" is replaced first, so a "%m" inside the price text is replaced as well. For
        // example, "Then %s, %m" with price "4.99" and label "yearly" gives "Then 4.99, yearly";
        // with no label, "Then 4.99, ".
        subButtonText.value = config.copy(
            text = config.text.replace("%s", button.rightText.title.text).replace("%m", button.packageLabelText.orEmpty())
        )
    }
}
