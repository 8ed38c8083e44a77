package garteto.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.ContinueButton
import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.SubscriptionCloseButton
import com.renlenex.subscription.SubscriptionFreeTrialToggle
import com.renlenex.subscription.SubscriptionSimpleBanner
import com.renlenex.subscription.TextConfig
import garteto.subscriptionmodel.TrialRundownOffer

/** An offer's plan buttons and the look of its continue button. */
data class ButtonState(
    @SerializedName("continue_button") val continueButton: ContinueButton?,
    @SerializedName("plans") val plans: List<TrialRundownOffer>?,
    @SerializedName("primary_button") val primaryConfig: ContinueButton? = null,
) {
    /** [continueButton] under the name that the radio-button pickers use. */
    val continueConfig: ContinueButton? get() = continueButton
}

/** The perfect offer as it shows; a [forced] one must be answered before the screen goes. */
data class OfferScreenState(
    @SerializedName("close_button") val closeButton: SubscriptionCloseButton?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("buttons") val buttonState: ButtonState?,
    @SerializedName("free_trial_toggle") val freeTrialToggle: SubscriptionFreeTrialToggle?,
    @SerializedName("banner") val banner: SubscriptionSimpleBanner?,
    @SerializedName("paragraph") val paragraph: Paragraph?,
    @SerializedName("footer") val footer: TextConfig?,
    @SerializedName("forced") val forced: Boolean = false,
)

/** The plan buttons that the host's buttons fragment shows; with a [freeTrialToggle], whether its trial is on. */
data class OfferButtonsData(val buttonState: ButtonState, val freeTrialToggle: SubscriptionFreeTrialToggle?, val isTrialSelected: Boolean)

/** The packages that an offer's free-trial toggle switches between. */
class OfferButtonsViewModel : ViewModel() {
    /**
     * Written only through updateFreeTrialItems; others read itemsLiveData.
     */
    private val items = MutableLiveData<List<String>>()
    val itemsLiveData: LiveData<List<String>> = items

    fun updateFreeTrialItems(packageIds: List<String>) {
        // setValue must be called on the main thread; observers get the new list even when it
        // equals the old one.
        items.value = packageIds
    }
}
