/*
 * Rebuilds its vertical button list on every button-data emission of the activity-scoped
 * subscription view model, so it shows what the host's view model last set.
 */
package garteto.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import androidx.fragment.app.Fragment
import com.renlenex.subscription.SubscriptionViewModel
import com.renlenex.subscription.gold.OfferScreenBaseActivity
import garteto.billing.StandInBilling
import garteto.color.ColorParser
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The plan buttons of the host's offer: a button a plan in the continue button's accent colour, which buys the plan's
 * first package (the toggle's trial package where its trial is on) through billing; a purchase closes the host.
 */
class ExtendedOfferFragment : Fragment() {
    private val subscriptionViewModel: SubscriptionViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with the view's lifecycle stops updates once the view is destroyed; the cast
        // holds because onCreateView returns a LinearLayout.
        subscriptionViewModel.buttonsData.observe(viewLifecycleOwner) { show(view as LinearLayout, it) }
    }

    private fun show(layout: LinearLayout, data: OfferButtonsData) {
        // Clearing first keeps a new emission from stacking a second set of buttons under the old
        // ones.
        layout.removeAllViews()
        val toggle = data.freeTrialToggle
        // The switch appears only when there is a toggle and starts at the data's trial state;
        // flipping it only changes what a later tap buys.
        val trial = toggle?.let { Switch(layout.context).apply { text = it.title; isChecked = data.isTrialSelected } }
        trial?.let(layout::addView)
        val accent = data.buttonState.continueButton?.accentColors?.firstOrNull()
        data.buttonState.plans.orEmpty().forEach { plan ->
            layout.addView(Button(layout.context).apply {
                text = listOfNotNull(plan.title, plan.subtitle).joinToString("\n")
                accent?.let { setBackgroundColor(ColorParser.parseColor(it)) }
                setOnClickListener {
                    // With the switch on, the toggle's package is bought, else the plan's first;
                    // with neither, or a failed purchase, the host stays open.
                    val packageId = toggle?.packageId?.takeIf { trial?.isChecked == true } ?: plan.plans()?.firstOrNull()
                    if (packageId != null && StandInBilling.purchase(packageId)) (activity as? OfferScreenBaseActivity)?.closeScreen()
                }
            })
        }
    }
}
