/*
 * Runs an observer body chosen by case; any case other than 18 does nothing. Case 18 fills a
 * remove-ads fragment's binding from an OfferState2: the background colour, a paragraph of title
 * and description, one button per plan, and a close handler.
 */
package garteto.callback

import android.graphics.Color
import android.widget.Button
import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.TextConfig
import com.renlenex.subscription.gold.OfferScreenBaseActivity
import com.renlenex.subscription.transformable.SubscriptionRemoveAdsFragment
import garteto.billing.StandInBilling
import garteto.color.ColorParser
import garteto.subscription.OfferState2

/** The offer screens' observer bodies, by case: 18 shows the remove-ads offer on its fragment. */
class ConsumerFunction(private val target: Any, private val case: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (case) {
            18 -> showRemoveAdsOffer(target as SubscriptionRemoveAdsFragment, value as OfferState2?)
        }
    }

    /** A button a plan, which buys the plan's first package; no offer, a purchase or close closes the screen. */
    private fun showRemoveAdsOffer(fragment: SubscriptionRemoveAdsFragment, state: OfferState2?) {
        // Nothing is done once the fragment's binding is gone.
        val binding = fragment.binding ?: return
        // Closing works only when the hosting activity is an OfferScreenBaseActivity; otherwise it
        // does nothing.
        val close = { (fragment.activity as? OfferScreenBaseActivity)?.closeScreen() }
        val offer = state?.offer
        // A null state or a state without an offer closes the screen at once.
        if (offer == null) {
            close()
            return
        }
        // Falls back to white as the default colour.
        binding.root.setBackgroundColor(ColorParser.parseColorOrDefault(Color.WHITE, offer.backgroundColor))
        binding.paragraphView.bind(Paragraph(TextConfig(offer.title, ""), TextConfig(offer.description, "")), null)
        // Cleared first, so each new emission replaces the buttons rather than adding to them.
        binding.contentLayout.removeAllViews()
        offer.buttons.forEach { plan ->
            binding.contentLayout.addView(Button(fragment.requireContext()).apply {
                text = listOfNotNull(plan.title, plan.subtitle).joinToString("\n")
                // A plan with no packages gets a disabled button.
                isEnabled = !plan.plans().isNullOrEmpty()
                // The screen closes only when purchase of the first package returns true.
                setOnClickListener { plan.plans()?.firstOrNull()?.let { if (StandInBilling.purchase(it)) close() } }
            })
        }
        binding.closeText.setOnClickListener { close() }
    }
}
