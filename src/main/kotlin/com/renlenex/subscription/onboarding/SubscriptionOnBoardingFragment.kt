package com.renlenex.subscription.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.renlenex.payment.impl.subscription.onboarding.SubscriptionOnBoardingViewModel
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.TextConfig
import com.renlenex.subscription.gold.ParagraphView
import com.renlenex.subscription.viewcomponent.SubscriptionButtonView
import com.renlenex.subscription.viewcomponent.SubscriptionBannerView
import garteto.subscription.ButtonData
import garteto.subscription.OnBoardingBannerItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The onboarding card of the touch point that opened the screen, in the look that its settings give
 * (background, banner pages, skip button); its button ends the onboarding.
 */
class SubscriptionOnBoardingFragment : Fragment() {
    private val viewModel: SubscriptionOnBoardingViewModel by activityViewModel()
    /**
     * Null when the fragment has no arguments or the extra is not SubscriptionOnBoardingParams.
     */
    private val params get() = arguments?.getSerializable("onboarding.params") as? SubscriptionOnBoardingParams

    lateinit var parentLayout: View
    lateinit var subscriptionBannerView: SubscriptionBannerView
    lateinit var closeBtnView: TextView
    var bannerCount = 0
    var closeButtonTextColor = "#FFFFFF"
    /** Whether the skip button stays once it has shown, when the banner goes back before its page. */
    var closeBehavior = false
    /** The banner page from which the skip button shows. */
    var closeButtonShowPosition = 0
    /**
     * False when there are no params.
     */
    val valuesScreen: Boolean get() = params?.fromValuesScreen == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.subscription_onboarding_screen, container, false)
        parentLayout = root
        subscriptionBannerView = root.findViewById(R.id.onboarding_banner)
        closeBtnView = root.findViewById(R.id.onboarding_close_button)
        // Without params, the bare layout shows and no card loads.
        val params = params ?: return root
        // Tied to the view's lifecycle, so the load is cancelled with the view and never touches a
        // destroyed one. With no card, the layout stays as inflated.
        viewLifecycleOwner.lifecycleScope.launch {
            val card = viewModel.onboardingCard(params.touchPoint) ?: return@launch
            showCard(root, card.title, card.description, card.buttonText) { (viewModel.actionPerformed as MutableLiveData<Boolean>).value = true }
            // Runs after showCard, so what the settings apply lands on a card that is already
            // bound.
            SubscriptionOnBoardingParamsHandler(this@SubscriptionOnBoardingFragment).invoke(card.settings)
        }
        return root
    }

    /** Shows the text of a banner page, where it has some. */
    fun applyBannerItem(item: OnBoardingBannerItem) {
        // Needs parentLayout, so it only works after onCreateView has run.
        item.paragraph?.let { parentLayout.findViewById<ParagraphView>(R.id.onboarding_card_paragraph).bind(it, TEXT_COLOR) }
    }

    /** Shows the button of a banner page, where it has one. */
    fun applyButtonData(data: ButtonData?) {
        data ?: return
        parentLayout.findViewById<SubscriptionButtonView>(R.id.onboarding_card_button).bind(data, requireActivity(), "", newState = true)
    }

    /** The onboarding's [action] (its skip or done button) was used: the onboarding is over. */
    fun onActionSelected(action: String) {
        (viewModel.actionPerformed as MutableLiveData<Boolean>).value = true
    }

    /** Closes the onboarding from [source]; [finishHost] also ends its screen. */
    fun close(source: String, finishHost: Boolean) {
        // Only a SubscriptionOnBoardingActivity host is finished. Otherwise this fragment alone is
        // removed, with state loss allowed so the removal also runs after the state is saved.
        if (finishHost) (activity as? SubscriptionOnBoardingActivity)?.finishScreen(false)
        else parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}

/**
 * Shared with the thank-you screen. The fragment must be attached, because the button binds with
 * requireActivity().
 */
internal fun Fragment.showCard(root: View, title: String, description: String, buttonText: String, onClick: () -> Unit) {
    root.findViewById<ParagraphView>(R.id.onboarding_card_paragraph)
        .bind(Paragraph(TextConfig(title, TEXT_COLOR), TextConfig(description, TEXT_COLOR)), null)
    val button = root.findViewById<SubscriptionButtonView>(R.id.onboarding_card_button)
    button.bind(ButtonData(buttonText, "#FFFFFF", "", "close", SourceParam.FILL.value, TEXT_COLOR), requireActivity(), "", newState = true)
    button.setOnClickListeners { onClick() }
}

/**
 * Used for the title, the description and the button's text.
 */
private const val TEXT_COLOR = "#1A1A1A"
